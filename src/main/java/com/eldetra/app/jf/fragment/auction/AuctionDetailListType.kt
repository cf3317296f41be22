package com.eldetra.app.jf.fragment.auction

import com.eldetra.app.jf.model.AuctionDetailModel
import types.GenericTypeHolder

/**
 * 拍卖列表的Type Token
 */
class AuctionDetailListType : GenericTypeHolder<List<AuctionDetailModel>>()
