package com.google.android.material.navigation;

/** The app's drawer scrim values: the alpha (a) of its scrim colour 0x99000000. */
public final class a_2 {

    public static final int a = 0x99;

    private a_2() {
    }
}
