/*
 * Builds a switch lookup table for PriceFormatter, sized by the length of
 * PriceFormatter.values(10). Six slots get case numbers 1 to 6, for example index 5 maps to 1 and
 * index 0 maps to 5. Every other slot, such as index 1, stays 0, matches no case and so takes a
 * switch's default.
 */
package app.util;

import format.PriceFormatter;

public abstract class EnumIndexMap {
    /**
     * Read as $SwitchMap$PriceFormatter[i], where i is the position in the values array.
     */
    public static final int[] $SwitchMap$PriceFormatter;

    static {
        // The array needs at least nine slots because index 8 is written; with fewer, the store
        // throws ArrayIndexOutOfBoundsException, which the NoSuchFieldError catches do not cover,
        // so class initialisation fails.
        int[] nArray = new int[PriceFormatter.values(10).length];
        try {
            nArray[5] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            nArray[6] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            nArray[7] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            nArray[2] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            nArray[0] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            nArray[8] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        $SwitchMap$PriceFormatter = nArray;
    }
}
