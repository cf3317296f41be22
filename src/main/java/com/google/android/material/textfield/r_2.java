package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

/** The password-toggle end icon: f is the field whose text it shows or hides. */
public class r_2 extends m_2 {

    public EditText f;

    public r_2(View icon, EditText field) {
        super(icon);
        this.f = field;
    }
}
