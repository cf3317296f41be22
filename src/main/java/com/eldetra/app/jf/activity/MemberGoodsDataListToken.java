/*
 * A Gson TypeToken subclass that keeps List<JYMemberGoodsDataBean> available at runtime despite
 * erasure.
 */
package com.eldetra.app.jf.activity;

import com.eldetra.app.jf.bean.JYMemberGoodsDataBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MemberGoodsDataListToken extends TypeToken<List<JYMemberGoodsDataBean>> {
    public MemberGoodsDataListToken() {
    }
}
