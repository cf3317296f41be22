package com.eldetra.app.jf.fragment.auction

import com.eldetra.app.jf.model.AuctionDetailModel
import com.google.gson.reflect.TypeToken

/**
 * 拍卖详情 list 反序列化类型
 */
class AuctionDetailListTypeToken : TypeToken<List<AuctionDetailModel?>?>()
