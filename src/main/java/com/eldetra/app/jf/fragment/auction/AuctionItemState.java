/*
 * Mutable holder for one auction item's checked flag, enabled flag and label.
 */
package com.eldetra.app.jf.fragment.auction;

public final class AuctionItemState {
    public boolean checked;
    public boolean enabled;
    public String label;
}
