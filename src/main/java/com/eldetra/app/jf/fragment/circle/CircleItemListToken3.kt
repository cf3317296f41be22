package com.eldetra.app.jf.fragment.circle

import com.google.gson.reflect.TypeToken
import com.eldetra.app.jf.bean.CircleItem

/** 类型标记子类，用于将 JSON 数组反序列化为 List<CircleItem> */
class CircleItemListToken3 : TypeToken<List<CircleItem>>()
