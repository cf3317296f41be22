package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

/**
 * The app's check of a typed date: b is the field's layout, d the format dates are typed in;
 * a() runs once a typed date turned out not valid.
 */
public abstract class i_2 {

    public final TextInputLayout b;
    public final DateFormat d;

    protected i_2(TextInputLayout layout, DateFormat format) {
        this.b = layout;
        this.d = format;
    }

    public abstract void a();
}
