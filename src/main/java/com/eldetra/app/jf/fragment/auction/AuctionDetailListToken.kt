/*
 * Captures the generic List<AuctionDetailModel> type so Gson can deserialize auction lists.
 */
package com.eldetra.app.jf.fragment.auction

import com.eldetra.app.jf.model.AuctionDetailModel

class AuctionDetailListToken : com.google.gson.reflect.TypeToken<List<AuctionDetailModel>>()
