package com.eldetra.app.jf.activity.newConfirmOrder

import com.google.gson.reflect.TypeToken as a_2
import com.eldetra.app.jf.bean.JYRequestQualityBean

/**
 * JYRequestQualityBean 列表的类型
 */
class JYRequestQualityListType : a_2<List<JYRequestQualityBean>>() {
}
