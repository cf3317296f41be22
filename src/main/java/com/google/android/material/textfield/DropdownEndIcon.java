package com.google.android.material.textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Checkable;

/**
 * The dropdown end icon of a text field with a list to pick from (field). justToggled is set when a touch
 * on the field has just opened or closed the list (a tap on the icon then only clears it), toggledAt the
 * time of that touch.
 */
public class DropdownEndIcon extends EndIcon {

    public AutoCompleteTextView field;
    public boolean justToggled;
    public long toggledAt;

    public DropdownEndIcon(View icon, AutoCompleteTextView field) {
        super(icon);
        this.field = field;
    }

    /** Marks the icon open or closed. */
    public void markOpen(boolean open) {
        if (iconView instanceof Checkable) {
            ((Checkable) iconView).setChecked(open);
        }
    }

    /** A tap on the icon: opens the list when closed, closes it when open. */
    public void toggleDropdown() {
        if (field == null) {
            return;
        }
        if (justToggled) {
            justToggled = false;
            return;
        }
        boolean open = !field.isPopupShowing();
        markOpen(open);
        if (open) {
            field.requestFocus();
            field.showDropDown();
        } else {
            field.dismissDropDown();
        }
    }
}
