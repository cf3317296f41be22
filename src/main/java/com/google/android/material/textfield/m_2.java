package com.google.android.material.textfield;

import android.view.View;

/**
 * The app's end icon of a text field (clear text, dropdown, password toggle): d is the icon's
 * view; q() refreshes the icon's drawn state after the field changed.
 */
public abstract class m_2 {

    public final View d;

    protected m_2(View icon) {
        this.d = icon;
    }

    public void q() {
        d.refreshDrawableState();
    }
}
