/*
 * Binds a purchase demand card: title, optional content and time, colored mobile, quantity and
 * name lines, and a three-column grid of images in a nested RecyclerView. The from value given at
 * construction decides whether the delete button shows. Taps on see-more and delete go to the
 * outer adapter's child-click listener. Taps on a nested picture are handled here by passing the
 * whole image list and the tapped position to U_2.n.
 */
package com.eldetra.app.jf.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.ShowBigPhotoActivity
import com.xiaomi.push.U_2
import com.eldetra.app.jf.bean.JYP3MDemandBean
import com.eldetra.app.jf.packaging.adapter.MaterialPurchaseImageAdapter
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import decoration.GridSpacingItemDecoration
import app.util3.DeviceUtils
import format.PriceFormatter

class JYP3MDemandAdapter(mFrom: String) :
    BaseQuickAdapter<JYP3MDemandBean, BaseViewHolder>(R.layout.p3m_demand_item) {

    /**
     * This value is compared with "history" on every bind, and only that value shows the delete
     * button.
     */
    private val from = mFrom

    override fun convert(helper: BaseViewHolder, item: JYP3MDemandBean) {
        helper.setGone(R.id.p3m_demand_item_delete, TextUtils.equals("history", from))
        // An is_show of "1" hides see-more and "0" shows it. Any other value leaves the visibility
        // as the recycled holder had it.
        when (item.is_show) {
            "1" -> {
                helper.setGone(R.id.p3m_demand_item_see_more, false)
            }
            "0" -> {
                helper.setGone(R.id.p3m_demand_item_see_more, true)
            }
        }
        helper.addOnClickListener(
            R.id.p3m_demand_item_see_more,
            R.id.p3m_demand_item_delete
        )
        helper.setText(R.id.p3m_demand_item_title, item.title)
        // The content view is visible only when there is content, since setGone(id, true) means
        // VISIBLE.
        helper.setGone(R.id.p3m_demand_item_content, !TextUtils.isEmpty(item.content))
        if (!TextUtils.isEmpty(item.content)) {
            helper.setText(R.id.p3m_demand_item_content, item.content)
        }
        val mobileColor = mContext.resources.getColor(com.evvevik.app.framework.R.color.main_orange)
        if (!TextUtils.isEmpty(item.mobile)) {
            val mobile = "${item.mobile}"
            val ssbMobile = SpannableString(PriceFormatter.concat("", mobile))
            // The color span runs from index 6 to the end of the formatted text, so the first six
            // characters keep the default color.
            ssbMobile.setSpan(
                ForegroundColorSpan(mobileColor),
                6,
                ssbMobile.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            helper.setText(R.id.p3m_demand_item_mobile, ssbMobile)
        } else {
            helper.setText(R.id.p3m_demand_item_mobile, "")
        }
        val color = mContext.resources.getColor(R.color.color_333333)
        if (!TextUtils.isEmpty(item.num)) {
            val number = "${item.num}"
            val ssbNum = SpannableString(PriceFormatter.concat("", number))
            // This uses the same six-character offset as the mobile line, but colored with
            // color_333333; the name line below repeats the pattern.
            ssbNum.setSpan(
                ForegroundColorSpan(color),
                6,
                ssbNum.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            helper.setText(R.id.p3m_demand_item_num, ssbNum)
        } else {
            helper.setText(R.id.p3m_demand_item_num, "")
        }
        if (!TextUtils.isEmpty(item.name)) {
            val nickName = "${item.name}"
            val ssbName = SpannableString(PriceFormatter.concat("", nickName))
            ssbName.setSpan(
                ForegroundColorSpan(color),
                6,
                ssbName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            helper.setText(R.id.p3m_demand_item_name, ssbName)
        } else {
            helper.setText(R.id.p3m_demand_item_name, "")
        }

        helper.setGone(R.id.p3m_demand_item_add_time, !TextUtils.isEmpty(item.addtime))
        if (!TextUtils.isEmpty(item.addtime)) {
            helper.setText(R.id.p3m_demand_item_add_time, item.addtime)
        }

        val multiImageView: RecyclerView =
            helper.getView<View>(R.id.p3m_demand_multiImageView) as RecyclerView
        if (item.images != null && item.images.size > 0) {
            multiImageView.visibility = View.VISIBLE
            val adapter: RecyclerView.Adapter<*>?
            if (multiImageView.adapter == null) {
                adapter = MaterialPurchaseImageAdapter()
                val lm: RecyclerView.LayoutManager = GridLayoutManager(mContext, 3)
                multiImageView.layoutManager = lm
                multiImageView.addItemDecoration(
                    GridSpacingItemDecoration(
                        3,
                        DeviceUtils.dpToPx(10, mContext),
                        false
                    )
                )
                multiImageView.adapter = adapter
                adapter.setNewData(item.images)
                // The listener reads adapter.data at click time, so after setNewData on a reused
                // holder it still builds the list from the current item's images.
                adapter.setOnItemChildClickListener { _, view, i ->
                    // Tapping a picture opens the full-size gallery at that position
                    if (view.id == R.id.material_purchase_adapter_img_pic) {
                        val list = ArrayList<ImageInfo>()
                        for (imageUrl in adapter.data) {
                            // Each image entry is cast to String and paired with an empty second
                            // field. The list order matches adapter positions, so i selects the
                            // tapped picture.
                            val imageInfo = ImageInfo(imageUrl as String, "")
                            list.add(imageInfo)
                        }
                        U_2.n(
                            mContext,
                            list,
                            i,
                            true
                        )
                    }
                }
            } else {
                adapter = multiImageView.adapter as MaterialPurchaseImageAdapter?
                adapter!!.setNewData(item.images)
            }
        } else {
            multiImageView.visibility = View.GONE
        }
        // Types "1" and "2" both set empty text, and any other type leaves the view unchanged.
        when (item.type) {
            "1" -> {
                helper.setText(R.id.p3m_demand_item_type, "")
            }
            "2" -> {
                helper.setText(R.id.p3m_demand_item_type, "")
            }
        }
    }
}
