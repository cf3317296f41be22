package com.eldetra.app.jf.activity.newConfirmOrder

import com.google.gson.reflect.TypeToken as a_2
import com.eldetra.app.jf.bean.JYRequestSxbdpBean

/**
 * JYRequestSxbdpBean 列表的类型
 */
class JYRequestSxbdpListType : a_2<List<JYRequestSxbdpBean>>() {
}
