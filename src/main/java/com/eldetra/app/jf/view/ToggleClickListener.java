/*
 * Calls N(false) on the stored h object each time the view is clicked.
 */
package com.eldetra.app.jf.view;

import android.view.View;

import com.xiaomi.push.h;

public final class ToggleClickListener implements View.OnClickListener {
   public final h target;

   public ToggleClickListener(h target) {
      this.target = target;
   }

   @Override
   public void onClick(View view0) {
      this.target.N(false);
   }
}
