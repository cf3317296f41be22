package com.google.android.material.search;

import android.view.View;

/**
 * The app's view holder shared by several screens (the two search screens, my account, the pay
 * centre, gift wrapping, hot video detail, the fabric request form and the account detail
 * dialog). Each screen keeps fifteen of its views in a..o, one letter per view in the order it
 * passes them, and reads them back by those letters; a screen whose root is not one of the
 * fifteen passes the root first.
 */
public final class FifteenViews {

    public final View root;
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;
    public final View j;
    public final View k;
    public final View l;
    public final View m;
    public final View n;
    public final View o;

    public FifteenViews(View a, View b, View c, View d, View e, View f, View g, View h, View i, View j,
               View k, View l, View m, View n, View o) {
        this(null, a, b, c, d, e, f, g, h, i, j, k, l, m, n, o);
    }

    public FifteenViews(View root, View a, View b, View c, View d, View e, View f, View g, View h, View i,
               View j, View k, View l, View m, View n, View o) {
        this.root = root;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
    }
}
