/*
 * View contract for showing item and attribute lists or an empty state.
 */
package com.eldetra.app.jf.activity.auction;

import java.util.List;

import filter.FilterPanelListener;

public interface AuctionView extends FilterPanelListener {

    void showItems(List items, List attrList);

    void showEmpty();
}
