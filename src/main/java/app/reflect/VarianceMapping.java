package app.reflect;

import kotlin.reflect.KVariance;

/**
 * Maps {@link KVariance} ordinals to switch case indices.
 */
public abstract class VarianceMapping {

    /**
     * Indexed by KVariance ordinal: ordinal 1 maps to case 1, 0 to 2 and 2 to 3.
     */
    public static final int[] SWITCH_MAP;

    static {
        int[] map = new int[KVariance.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP = map;
    }
}
