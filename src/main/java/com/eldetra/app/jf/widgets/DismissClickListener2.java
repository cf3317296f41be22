package com.eldetra.app.jf.widgets;

import android.view.View;
import android.widget.PopupWindow;

import app.binding.ZanCircleBinding;

/**
 * Dismisses the binding's popupWindow on any click; the field is cast to PopupWindow, so any other
 * type throws ClassCastException.
 */
public final class DismissClickListener2 implements View.OnClickListener {
  public final ZanCircleBinding target;

  public DismissClickListener2(ZanCircleBinding target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    ((PopupWindow) target.popupWindow).dismiss();
  }
}
