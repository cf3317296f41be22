/*
 * Carries one page index, set once at construction and read through its getter.
 */
package com.eldetra.app.jf.event;

public class ViewpagerEvent {
    private int localindex;

    public ViewpagerEvent(int localindex) {
        this.localindex = localindex;
    }

    public int getLocalindex() {
        return localindex;
    }
}
