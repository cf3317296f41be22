package com.google.android.material.textfield;

import android.view.View;

/**
 * The app's end icon of a text field (clear text, dropdown, password toggle): iconView is the icon's
 * view; refreshIconState() refreshes the icon's drawn state after the field changed.
 */
public abstract class EndIcon {

    public final View iconView;

    protected EndIcon(View icon) {
        this.iconView = icon;
    }

    public void refreshIconState() {
        iconView.refreshDrawableState();
    }
}
