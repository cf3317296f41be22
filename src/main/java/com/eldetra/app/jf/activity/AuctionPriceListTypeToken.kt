package com.eldetra.app.jf.activity

import com.eldetra.app.jf.model.AuPriceListModel
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps List<AuPriceListModel> available at runtime for deserialization.
 */
class AuctionPriceListTypeToken : TypeToken<List<AuPriceListModel>>() {
}
