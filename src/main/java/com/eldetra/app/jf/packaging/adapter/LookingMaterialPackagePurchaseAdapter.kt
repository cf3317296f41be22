/*
 * Binds purchase-request rows, filling each row from one JYFabricSendHistoryBean: title, content,
 * phone and several labeled fields whose value part is tinted with a foreground span. Child clicks
 * on the delete and see-more views are registered so that the owning screen's item-child listener
 * receives them. Images go into a nested three-column grid backed by MaterialPurchaseImageAdapter.
 * That adapter is created once per recycled RecyclerView and afterwards only given new data.
 * Tapping a picture in the grid goes through showBigPhoto.
 */
package com.eldetra.app.jf.packaging.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.DeviceUtils
import format.PriceFormatter
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYFabricSendHistoryBean
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.xiaomi.push.U_2
import decoration.GridSpacingItemDecoration

class LookingMaterialPackagePurchaseAdapter :
    BaseQuickAdapter<JYFabricSendHistoryBean, BaseViewHolder>(R.layout.adapter_material_package_purchase_info) {



    override fun convert(helper: BaseViewHolder, item: JYFabricSendHistoryBean) {
        val bean = item

        val tv_seeMore = helper.getView<TextView>(R.id.look_material_purchase_item_see_more)
        // When is_show is "1" the see-more link is hidden; when it is "0" the link is shown and
        // its click is registered, so only "0" rows report see-more clicks.
        if ("1" == bean.is_show) tv_seeMore.visibility = View.GONE else if ("0" == bean.is_show) {
            tv_seeMore.visibility = View.VISIBLE

            helper.addOnClickListener(R.id.look_material_purchase_item_see_more)
        }

        helper.addOnClickListener(R.id.look_material_purchase_item_delete)
        helper.setText(R.id.look_material_purchase_item_title,bean.title)
        helper.setText(R.id.look_material_purchase_item_content,bean.content)

        // Orange is used only for the phone number, and the dark grey for every other labeled
        // value.
        val color_orange = mContext.resources.getColor(com.evvevik.app.framework.R.color.main_orange)
        val color_333 = mContext.resources.getColor(com.eldetra.app.jf.R.color.color_333333)

        if (bean.mobile != null && !TextUtils.isEmpty(bean.mobile)) {
            val string = SpannableString(PriceFormatter.concat("联系电话: ", bean.mobile))
            // The span starts at index 6 because the phone label has that length (four characters,
            // a colon and a space). For mobile "123" the text is 9 characters long and characters
            // 6 to 9 turn orange.
            string.setSpan(ForegroundColorSpan(color_orange), 6, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            helper.setText(R.id.look_material_purchase_item_mobile, string)

        } else {
            helper.setText(R.id.look_material_purchase_item_mobile, "联系电话: ")
        }




        // Each call below shows only the bare label when its value is null or empty.
        setLabeledText(helper,R.id.look_material_purchase_item_color,  "颜色要求: ",bean.goods_color,color_333)
        setLabeledText(helper,R.id.look_material_purchase_item_goods_type,  "求购品类: ",bean.goods_type,color_333)
        setLabeledText(helper,R.id.look_material_purchase_item_num,  "求购数量: ",bean.goods_num,color_333)
        setLabeledText(helper,R.id.look_material_purchase_item_scene,  "应用场景: ",bean.goods_scene,color_333)
        setLabeledText(helper,R.id.look_material_purchase_item_price,  "期望价格: ",bean.goods_price,color_333)
        setLabeledText(helper,R.id.look_material_purchase_item_name,  "联系人:  ",bean.name,color_333)

        if(TextUtils.isEmpty(bean.addtime)){
            helper.setGone(R.id.look_material_purchase_item_add_time,true)
        }else{
            helper.setText(R.id.look_material_purchase_item_add_time,bean.addtime)
        }


        var view_imgs = helper.getView<RecyclerView>(R.id.look_material_purchase_multiImageView)
        if (bean.images != null && bean.images.size > 0) {
            view_imgs.visibility = View.VISIBLE

            // Reusing the existing adapter stops a recycled row from adding another layout manager
            // and another spacing decoration to the same RecyclerView.
            var adapter =  view_imgs.adapter
            if(adapter == null){

                var mAdapter = MaterialPurchaseImageAdapter()
                view_imgs.layoutManager = GridLayoutManager(mContext,3)
                // 3 columns, 10dp spacing, no edge spacing
                view_imgs.addItemDecoration(GridSpacingItemDecoration(3.toInt(), DeviceUtils.dpToPx(10,mContext), false))

                view_imgs.adapter = mAdapter
                mAdapter.setNewData(bean.images)
                // The listener is set only when the adapter is created. It reads the adapter's
                // data at click time, so it still matches the images after later setNewData calls.
                mAdapter.onItemChildClickListener = OnItemChildClickListener { adapter, view, position ->
                    showBigPhoto(adapter, view, position)
                }

            }else{
                (adapter as MaterialPurchaseImageAdapter).setNewData(bean.images)
            }

        } else {
            view_imgs.visibility = View.GONE
        }
    }


   /**
    * Only taps on the picture view open the viewer. Every entry in the grid's data is cast to
    * String and wrapped in an ImageInfo with an empty second field, and position selects the
    * starting image.
    */
   fun showBigPhoto(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.material_purchase_adapter_img_pic) {
            var imageInfo = adapter.data.map { ImageInfo(it as String, "") }
            U_2.n(mContext, imageInfo, position, true)
        }
    }


    /**
     * The tint runs from preText.length to the end, so labels of any length work. For example,
     * "求购数量: " (6 characters) followed by "20" colors characters 6 to 8. A null helper makes the
     * call do nothing.
     */
    private   fun setLabeledText(
        helper: BaseViewHolder?,
        viewId: Int,
        preText: String,
        content: String?,
        @ColorInt color: Int,
    ) {

        if (content != null && !TextUtils.isEmpty(content)) {
            val string = SpannableString(preText+content)
            string.setSpan(ForegroundColorSpan(color), preText.length, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            helper?.setText(viewId, string)

        } else {
            helper?.setText(viewId, preText)
        }
    }


}
