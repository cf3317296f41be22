/*
 * Builds a table whose length equals that of the array from PriceFormatter.values(10). It maps
 * positions 0, 2 and 8 to codes 1, 2 and 3, and every other position stays 0.
 */
package app.util;

import format.PriceFormatter;

public abstract class StatusCodeMap {
    public static final int[] codes;

    static {
        int[] iArr = new int[PriceFormatter.values(10).length];

        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
            // Ignore
        }

        try {
            iArr[2] = 2;
        } catch (NoSuchFieldError e) {
            // Ignore
        }

        try {
            iArr[8] = 3;
        } catch (NoSuchFieldError e) {
            // Ignore
        }

        codes = iArr;
    }
}
