package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

/** The password-toggle end icon: editText is the field whose text it shows or hides. */
public class PasswordToggleEndIcon extends EndIcon {

    public EditText editText;

    public PasswordToggleEndIcon(View icon, EditText field) {
        super(icon);
        this.editText = field;
    }
}
