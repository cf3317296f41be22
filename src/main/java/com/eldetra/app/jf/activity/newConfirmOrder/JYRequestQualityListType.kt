package com.eldetra.app.jf.activity.newConfirmOrder

import com.google.gson.reflect.TypeToken
import com.eldetra.app.jf.bean.JYRequestQualityBean

/**
 * JYRequestQualityBean 列表的类型
 */
class JYRequestQualityListType : TypeToken<List<JYRequestQualityBean>>() {
}
