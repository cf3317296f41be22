package com.google.android.material.textfield;

/** A callback of the app's text fields: a() is told when the field's end icon was set up. */
public interface v_2 {

    void a();
}
