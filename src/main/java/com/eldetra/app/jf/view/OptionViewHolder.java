/*
 * Row views cached in a list row's tag so recycled rows can skip findViewById.
 */
package com.eldetra.app.jf.view;

import android.widget.CheckBox;
import android.widget.TextView;

public final class OptionViewHolder {
   public CheckBox checkBox;
   public TextView textView;
}
