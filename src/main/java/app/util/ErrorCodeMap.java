/*
 * Builds a table whose length equals that of the array from PriceFormatter.values(10). It maps
 * positions 7, 6, 5 and 8 to codes 1 through 4, and every other position stays 0.
 */
package app.util;

import format.PriceFormatter;

public abstract class ErrorCodeMap {
    public static final int[] codes;

    static {
        int[] iArr = new int[PriceFormatter.values(10).length];

        try {
            iArr[7] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            iArr[6] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            iArr[5] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            iArr[8] = 4;
        } catch (NoSuchFieldError e) {
        }

        codes = iArr;
    }
}
