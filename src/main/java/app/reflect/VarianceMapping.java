package app.reflect;

/**
 * Maps {@link Variance} ordinals to switch case indices.
 */
public abstract class VarianceMapping {

    /**
     * Indexed by Variance ordinal: ordinal 1 maps to case 1, 0 to 2 and 2 to 3.
     */
    public static final int[] SWITCH_MAP;

    static {
        int[] map = new int[Variance.values().length];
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
