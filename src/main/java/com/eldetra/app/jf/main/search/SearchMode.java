package com.eldetra.app.jf.main.search;

/**
 * What a search screen searches. JYSearchActivityV2 branches on the ordinal: 0 searches goods or
 * stores, 1 searches by a picture (the picker opens at once), the rest search their own list.
 */
public enum SearchMode {
    PRODUCT_OR_STORE,
    PICTURE,
    BOUTIQUE_PAVILION,
    MY_COLLECT_GOODS,
    PHASE_3_MARKET,
    VIP_GOODS,
    DRAFT_CHANNEL
}
