/*
 * Binds the user's publish-history rows from JYFabricSendHistoryBean. Title, content and time are
 * set when they are non-empty, and four labeled fields get a dark-grey value span. Images go into
 * a MultiImageView whose item clicks call showBigPhoto. Every row registers a child click on its
 * delete view for the owning screen. The helpers live in the companion object, so showBigPhoto
 * takes the adapter as a parameter to reach its context.
 */
package com.eldetra.app.jf.packaging.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYFabricSendHistoryBean
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.eldetra.app.jf.widgets.MultiImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xiaomi.push.U_2

/**
 * 这是发布历史适配器
 */
class MaterialPackagerPublishHistoryAdapter :
    BaseQuickAdapter<JYFabricSendHistoryBean, BaseViewHolder>(R.layout.adapter_material_package_publish_history) {


    override fun convert(holder: BaseViewHolder, item: JYFabricSendHistoryBean) {
        val bean = item

        holder.addOnClickListener(R.id.material_package_publish_history_item_delete)

        if(!TextUtils.isEmpty(bean.title)){
            holder.setText(R.id.material_package_publish_history_item_title,bean.title)
        }
        if(!TextUtils.isEmpty(bean.content)){
            holder.setText(R.id.material_package_publish_history_item_content,bean.content)
        }
        if(!TextUtils.isEmpty(bean.addtime)){
            holder.setText(R.id.fabric_item_add_time,bean.addtime)
        }

        val color_333 = mContext.resources.getColor(com.eldetra.app.jf.R.color.color_333333)

        // Each label and its value share one TextView, and a missing value leaves only the label.
        setLabeledText(holder,R.id.material_package_publish_history_item_mobile,  "联系电话: ",bean.mobile,color_333)
        setLabeledText(holder,R.id.material_package_publish_history_item_num,  "求购数量: ",bean.goods_num,color_333)
        setLabeledText(holder,R.id.material_package_publish_history_item_price,  "期望价格: ",bean.goods_price, color_333)
        setLabeledText(holder,R.id.material_package_publish_history_item_contact,  "联系人:  ",bean.name, color_333)


        var multiImageView = holder.getView<MultiImageView>(R.id.material_package_publish_history_multiImageView)
        if (bean.images != null && bean.images.size > 0) {
            multiImageView.visibility = View.VISIBLE
            multiImageView.setList(bean.images)
            // The lambda captures this row's bean, so the viewer opens on this row's image list at
            // the tapped position.
            multiImageView.setOnItemClickListener { v, position -> showBigPhoto(bean,this, position) }
        } else {
            multiImageView.visibility = View.GONE
        }
    }


     companion object {
         fun showBigPhoto(
             bean: JYFabricSendHistoryBean,
             adapter: MaterialPackagerPublishHistoryAdapter,
             position: Int,
         ) {

             // The viewer list is built from the bean's image list, not from the view. Each entry
             // is cast to String and paired with an empty second field.
             var imageInfo = bean.images.map { ImageInfo(it as String, "") }
             U_2.n(adapter.mContext, imageInfo, position, true)
         }

         // Every label used here is 6 characters long, so the value starts at index 6
         private   fun setLabeledText(
             helper: BaseViewHolder?,
             viewId: Int,
             preText: String,
             content: String?,
             @ColorInt color: Int,
         ) {

             // A null value and an empty value both fall back to showing only the label, with no
             // span.
             if (content != null && !TextUtils.isEmpty(content)) {
                 val string = SpannableString(preText+content)
                 string.setSpan(ForegroundColorSpan(color), 6, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                 helper?.setText(viewId, string)

             } else {
                 helper?.setText(viewId, preText)
             }
         }
     }




}
