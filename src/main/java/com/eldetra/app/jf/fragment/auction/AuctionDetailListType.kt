package com.eldetra.app.jf.fragment.auction

import com.eldetra.app.jf.model.AuctionDetailModel
import com.google.gson.reflect.TypeToken

/**
 * 拍卖列表的Type Token
 */
class AuctionDetailListType : TypeToken<List<AuctionDetailModel>>()
