/*
 * Callback with a single method, onEnd, that takes no arguments and returns nothing.
 */
package com.eldetra.app.jf.widgets;

public interface OnEndListener {
    void onEnd();
}
