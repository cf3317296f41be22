/*
 * Mutable holder for the X and Y coordinates of a touch-down position.
 */
package com.eldetra.app.jf.widgets;

public final class TouchPoint {
    public float downX;
    public float downY;
}
