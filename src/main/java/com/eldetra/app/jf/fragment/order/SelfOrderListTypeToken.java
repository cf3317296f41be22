/*
 * Captures the generic type List<SelfOrderListResult> so Gson can deserialize the order array.
 */
package com.eldetra.app.jf.fragment.order;

import com.google.gson.reflect.TypeToken;

import com.eldetra.app.jf.model.order.SelfOrderListResult;

import java.util.List;

class SelfOrderListTypeToken extends TypeToken<List<SelfOrderListResult>> {
    public SelfOrderListTypeToken() {
    }
}
