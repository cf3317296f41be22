/*
 * A click listener that dismisses the popup held by the given ZanCircleBinding, casting its
 * popupWindow field to PopupWindow first.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;
import android.widget.PopupWindow;

import app.binding.ZanCircleBinding;

public final class ZanCirclePopupDismissClickListener implements View.OnClickListener {
  public final ZanCircleBinding target;

  public ZanCirclePopupDismissClickListener(ZanCircleBinding target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    ((PopupWindow) target.popupWindow).dismiss();
  }
}
