package com.google.android.material.navigation;

/** The app's drawer scrim values: the alpha of its scrim colour 0x99000000. */
public final class DrawerScrim {

    public static final int ALPHA = 0x99;

    private DrawerScrim() {
    }
}
