/*
 * Holds identifiers for text resources; code resolves each through the resources rather than using
 * the number as text.
 */
package com.evvevik.app.framework;

public final class R$string {
    public static int attention = 2131886172;
    public static int cancel_text = 2131886235;
    public static int crash_toast_text = 2131886287;
    public static int jy_refresh_str = 2131886661;
    public static int ok = 2131886819;
    public static int search_hint = 2131887240;

    private R$string() {
    }
}
