package com.eldetra.app.jf.activity.newConfirmOrder

import com.google.gson.reflect.TypeToken
import com.eldetra.app.jf.bean.JYRequestSxbdpBean

/**
 * JYRequestSxbdpBean 列表的类型
 */
class JYRequestSxbdpListType : TypeToken<List<JYRequestSxbdpBean>>() {
}
