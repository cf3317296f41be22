/*
 * Source-only annotation listing seven consecutive int constants, 1 through 7; uses of the
 * annotation itself are dropped at compile time.
 */
package com.eldetra.app.jf.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface JYNewProductChannelType {
    int TITLE=1;
    int SELECT_COLUMN_THREE=2;
    int HOT_PRODUCT=3;
    int SELECT_COLUMN_SEVEN=4;
    int NEW_PRODUCT=5;
    int READ_MORE=6;
    int EMPTY_DATA=7;
}
