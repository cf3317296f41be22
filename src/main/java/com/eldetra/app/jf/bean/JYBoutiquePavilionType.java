/*
 * Source-retained int constants for pavilion row types; the annotation leaves no trace in compiled
 * classes.
 */
package com.eldetra.app.jf.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface JYBoutiquePavilionType {
    int TITLE = 1;
    int PRODUCT = 2;
    int ADVERTISE = 3;
}
