package com.eldetra.app.jf.fragment.auction

import com.eldetra.app.jf.model.AuctionDetailModel
import com.google.gson.reflect.TypeToken

/**
 * 被超越广告列表的Type Token
 */
class PriceReminderListType : TypeToken<List<AuctionDetailModel>>()
