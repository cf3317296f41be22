/*
 * Builds, once at class load, a lookup table from Proxy.Type ordinals to small case numbers for
 * switching on a proxy type.
 */
package app.dispatch3;

import java.net.Proxy;

public abstract class ProxyTypeMap {
    // Maps Proxy.Type ordinals to switch case numbers.
    public static final int[] $SwitchMap$java$net$Proxy$Type;

    static {
        // Sized to all enum constants. Types not set below, such as SOCKS, keep 0.
        int[] map = new int[Proxy.Type.values().length];
        try {
            // NoSuchFieldError is caught so that a constant missing at run time leaves its slot 0
            // instead of failing class initialization.
            map[Proxy.Type.DIRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Proxy.Type.HTTP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$java$net$Proxy$Type = map;
    }
}
