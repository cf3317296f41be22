package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

/** The clear-text end icon: editText is the field it clears; setIconVisible(show) shows or hides the icon. */
public class ClearTextEndIcon extends EndIcon {

    public EditText editText;

    public ClearTextEndIcon(View icon, EditText field) {
        super(icon);
        this.editText = field;
    }

    public void setIconVisible(boolean show) {
        iconView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
