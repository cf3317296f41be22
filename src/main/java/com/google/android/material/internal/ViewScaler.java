package com.google.android.material.internal;

import android.view.View;

/** The app's scale animation target: setScale(progress) scales its view to that fraction. */
public final class ViewScaler {

    private final View view;

    public ViewScaler(View view) {
        this.view = view;
    }

    public void setScale(float progress) {
        view.setScaleX(progress);
        view.setScaleY(progress);
    }
}
