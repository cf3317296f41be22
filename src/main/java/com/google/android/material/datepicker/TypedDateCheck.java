package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

/**
 * The app's check of a typed date: textInputLayout is the field's layout, dateFormat the format dates are typed in;
 * onInvalidDate() runs once a typed date turned out not valid.
 */
public abstract class TypedDateCheck {

    public final TextInputLayout textInputLayout;
    public final DateFormat dateFormat;

    protected TypedDateCheck(TextInputLayout layout, DateFormat format) {
        this.textInputLayout = layout;
        this.dateFormat = format;
    }

    public abstract void onInvalidDate();
}
