package com.eldetra.app.jf.fragment.auction

import com.eldetra.app.jf.model.AuctionDetailModel

class AuctionDetailListToken : U5.a_2<List<AuctionDetailModel>>()
