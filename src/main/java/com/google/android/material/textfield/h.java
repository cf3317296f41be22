package com.google.android.material.textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Checkable;

/**
 * The dropdown end icon of a text field with a list to pick from (h). m is set when the list has
 * just closed by itself (a tap on the icon then only clears it), o the time the list last opened.
 */
public class h extends m_2 {

    public AutoCompleteTextView h;
    public boolean m;
    public long o;

    public h(View icon, AutoCompleteTextView field) {
        super(icon);
        this.h = field;
    }

    /** Marks the icon open or closed. */
    public void t(boolean open) {
        if (d instanceof Checkable) {
            ((Checkable) d).setChecked(open);
        }
    }

    /** A tap on the icon: opens the list when closed, closes it when open. */
    public void u() {
        if (h == null) {
            return;
        }
        if (m) {
            m = false;
            return;
        }
        boolean open = !h.isPopupShowing();
        t(open);
        if (open) {
            h.requestFocus();
            h.showDropDown();
        } else {
            h.dismissDropDown();
        }
    }
}
