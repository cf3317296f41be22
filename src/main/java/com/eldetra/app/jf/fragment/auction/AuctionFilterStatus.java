/*
 * Auction list filters, each holding a fixed index from 0 to 3 that matches its declaration order
 * and is read through getIndex.
 */
package com.eldetra.app.jf.fragment.auction;

import java.io.Serializable;

public enum AuctionFilterStatus implements Serializable {
    ALL(0),
    IN_PROCESS(1),
    OVER(2),
    NOT_STARTED(3);
    
    private int index;

    private AuctionFilterStatus(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

}
