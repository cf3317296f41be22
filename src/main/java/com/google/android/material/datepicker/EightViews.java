package com.google.android.material.datepicker;

/**
 * The app's view holder of eight views, kept in a..h in the order the screen passes them. Screens
 * that pass their root first keep it themselves; the holder keeps the eight views after it.
 */
public class EightViews {

    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;

    public EightViews(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    public EightViews(Object root, Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
        this(a, b, c, d, e, f, g, h);
    }
}
