/*
 * Posts an EventBus event when a popup is dismissed: eventType 0 sends a JYVipFilterCloseEvent and
 * any other value sends a ChageEvent carrying "change".
 */
package com.eldetra.app.jf.widgets;

import android.widget.PopupWindow;

import app.event.EventBus;

import com.eldetra.app.jf.event.ChageEvent;
import com.eldetra.app.jf.event.JYVipFilterCloseEvent;

public final class DismissEventListener implements PopupWindow.OnDismissListener {
  public final int eventType;

  public DismissEventListener(int eventType) {
    this.eventType = eventType;
  }

  @Override
  public final void onDismiss() {
    switch (this.eventType) {
      case 0: {
        EventBus.getDefault().post(new JYVipFilterCloseEvent());
        break;
      }
      // Every non-zero type, negative ones included, ends up here.
      default: {
        EventBus.getDefault().post(new ChageEvent("change"));
        break;
      }
    }
  }
}
