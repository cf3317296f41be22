package com.google.android.material.internal;

import android.view.View;

/** The app's scale animation target: a(progress) scales its view to that fraction. */
public final class d_2 {

    private final View view;

    public d_2(View view) {
        this.view = view;
    }

    public void a(float progress) {
        view.setScaleX(progress);
        view.setScaleY(progress);
    }
}
