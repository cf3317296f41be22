package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

/** The clear-text end icon: i is the field it clears; t(show) shows or hides the icon. */
public class c_2 extends m_2 {

    public EditText i;

    public c_2(View icon, EditText field) {
        super(icon);
        this.i = field;
    }

    public void t(boolean show) {
        d.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
