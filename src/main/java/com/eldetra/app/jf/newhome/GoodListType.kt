package com.eldetra.app.jf.newhome

import com.eldetra.app.jf.model.GoodModel
import com.google.gson.reflect.TypeToken

/** Gson 解析猜你喜欢商品列表所用的类型 */
class GoodListType : TypeToken<List<GoodModel.DataBean>>()
