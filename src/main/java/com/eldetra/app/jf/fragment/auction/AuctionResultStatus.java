/*
 * Auction result categories with fixed indexes 1 to 4, each one more than the constant's ordinal;
 * getIndex returns the stored value.
 */
package com.eldetra.app.jf.fragment.auction;

import java.io.Serializable;

public enum AuctionResultStatus implements Serializable {
    CAN_PAI_ZHONG(1),
    YI_ZHONG_PAI(2),
    WEI_ZHONG_PAI(3),
    WO_DE_TI_XING(4);
    
    private int index;

    private AuctionResultStatus(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

}
