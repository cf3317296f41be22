package navigation;

/**
 * Process-wide state of the com.heytap.openid probe: whether it ran, and whether the open id
 * package is installed.
 */
public final class PackingNavigator {
    public static boolean initialized;
    public static boolean heytapEnabled;
}
