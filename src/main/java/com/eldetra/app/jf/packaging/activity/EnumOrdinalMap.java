/*
 * Builds a table from each searchtype.DisplayMode ordinal to a switch case number: ordinals 0, 1
 * and 2 map to cases 1, 2 and 3.
 */
package com.eldetra.app.jf.packaging.activity;

/**
 * searchtype.DisplayMode（x1.e_2）各枚举值序号到 switch 分支号的映射。
 */
public abstract class EnumOrdinalMap {
    public static final int[] $SwitchMap$x1$e_2;

    static {
        // Sized to the constant count, so any ordinal past 2 keeps 0.
        int[] is = new int[searchtype.DisplayMode.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$x1$e_2 = is;
    }
}
