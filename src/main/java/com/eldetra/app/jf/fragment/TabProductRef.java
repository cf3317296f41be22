/*
 * Pairs a TabProductFragment with an int index, storing both in final fields with no further
 * behavior.
 */
package com.eldetra.app.jf.fragment;

public final class TabProductRef {
    public final int index;
    public final TabProductFragment owner;

    public TabProductRef(TabProductFragment tabProductFragment, int i) {
        this.owner = tabProductFragment;
        this.index = i;
    }
}
