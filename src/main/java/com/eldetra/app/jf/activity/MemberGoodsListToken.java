/*
 * A subclass of Gson's TypeToken whose generic superclass records List<JYMemberGoodsDataBean> for
 * deserializing.
 */
package com.eldetra.app.jf.activity;

import com.eldetra.app.jf.bean.JYMemberGoodsDataBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MemberGoodsListToken extends TypeToken<List<JYMemberGoodsDataBean>> {
    public MemberGoodsListToken() {
    }
}
