/*
 * Each KVariance ordinal maps to that ordinal plus one, so 0 gives case 1, 1 gives case 2 and 2
 * gives case 3.
 */
package app.reflect;

import kotlin.reflect.KVariance;

/**
 * Maps {@link KVariance} ordinals to switch case indices.
 */
public abstract class VarianceMapping2 {

    /**
     * Indexed by KVariance ordinal; the array length follows the enum's constant count, and any
     * slot not stored below keeps the default 0.
     */
    public static final int[] SWITCH_MAP;

    static {
        int[] map = new int[KVariance.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP = map;
    }
}
