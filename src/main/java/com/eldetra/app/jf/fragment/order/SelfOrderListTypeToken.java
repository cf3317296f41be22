package com.eldetra.app.jf.fragment.order;

import U5.a_2;

import com.eldetra.app.jf.model.order.SelfOrderListResult;

import java.util.List;

/**
 * Fixes the List<SelfOrderListResult> type argument so it stays readable at runtime.
 */
class SelfOrderListTypeToken extends a_2<List<SelfOrderListResult>> {
    public SelfOrderListTypeToken() {
    }
}
