package com.eldetra.app.jf.newhome

import com.eldetra.app.jf.model.GoodModel
import com.google.gson.reflect.TypeToken

/**
 * Gson TypeToken for JSON deserialization
 */
class GoodDataBeanListType : TypeToken<List<GoodModel.DataBean>>()
