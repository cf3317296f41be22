/*
 * Binds one store row: the logo through ImageLoader.loadWithStyle and the name, where a null or
 * empty name becomes an empty string so a recycled row does not keep the previous store's name.
 */
package com.eldetra.app.jf.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.StoreModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.ImageLoader

class JYGoodsCategoryStoreAdapter: BaseQuickAdapter<StoreModel,BaseViewHolder>(R.layout.category_layout_goods_right_store_adapter){

    public override fun convert(helper: BaseViewHolder?, item: StoreModel?) {
        val bean = item!!
        val logo = helper!!.getView<ImageView>(R.id.store_logo)
        ImageLoader.loadWithStyle(mContext, bean!!.logo, logo, 3)
        val name = helper!!.getView<TextView>(R.id.store_name)
        name.text = if (!TextUtils.isEmpty(bean.name)) bean.name else ""
    }
}
