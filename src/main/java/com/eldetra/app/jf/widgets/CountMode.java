/*
 * Names two counting directions, counting up and counting back.
 */
package com.eldetra.app.jf.widgets;

public enum CountMode {
    COUNT,
    COUNT_BACK
}
