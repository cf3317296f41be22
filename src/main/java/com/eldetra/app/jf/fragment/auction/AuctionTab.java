/*
 * Two auction tabs with indexes 0 and 1, equal to their ordinals and read through getIndex.
 */
package com.eldetra.app.jf.fragment.auction;

import java.io.Serializable;

public enum AuctionTab implements Serializable {
    HOME(0),
    MINE(1);
    
    private int index;

    private AuctionTab(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

}
