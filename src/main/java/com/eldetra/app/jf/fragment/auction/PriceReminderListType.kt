package com.eldetra.app.jf.fragment.auction

import com.eldetra.app.jf.model.AuctionDetailModel
import com.google.gson.reflect.TypeToken as GenericTypeHolder

/**
 * 被超越广告列表的Type Token
 */
class PriceReminderListType : GenericTypeHolder<List<AuctionDetailModel>>()
