/*
 * Binds three kinds of rows in a material-package list, picking each row's layout by the item type
 * registered in init: a floor title with an optional icon, a square super-factory image card, and
 * a source-factory card that switches between two image arrangements on alternate items. convert
 * runs on every bind. It works out the cell width from the screen width, sets sizes and margins on
 * the reused views, and then starts Glide loads. Holders are reused, so a property set in only
 * some branches, such as text written only when non-empty, keeps the value from the item the
 * holder showed last.
 */
package com.eldetra.app.jf.packaging.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYMaterialPackageMultiItem
import com.eldetra.app.jf.widgets.RoundFrameLayout
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util3.DeviceUtils

/**
 * Passing null gives the adapter no starting data. Rows come from the list set on it later, and
 * each item's itemType picks its layout through the map built in init.
 */
class JYMaterialPackageAdapter() : BaseMultiItemQuickAdapter<JYMaterialPackageMultiItem,BaseViewHolder>(null) {

    /**
     * Each addItemType pairs an itemType value with the layout inflated for it, and the when
     * branches in convert use the same three values.
     */
    init {
        //17：楼层标题，18：超级工厂，19：源头工厂
        addItemType(17,R.layout.item_material_package_adapter_floor_title)
        addItemType(18,R.layout.item_material_package_adapter_super_factory)
        addItemType(19,R.layout.item_new_material_package_adapter_source_factory_single)
    }


    /**
     * Called on each bind. It returns nothing and only changes views on a holder that may already
     * have shown another item of the same type.
     */
    override fun convert(baseViewHolder: BaseViewHolder, item: JYMaterialPackageMultiItem) {
        // Shared cell width. For example, if ScreenUtils.getScreenWidth() returns 1080 and 20dp converts to 60px, width
        // is (1080 - 60) / 2 = 510. Integer division drops an odd leftover pixel.
        val width = (ScreenUtils.getScreenWidth() -  DeviceUtils.dpToPx(20,mContext)) /2
        // Outer margin for super-factory cards, in pixels.
        val margin = SizeUtils.dp2px(10.0f)
        // Index into the data list rather than the adapter, found by removing header rows from the
        // holder's position. The first-row and last-row margin rules below use it.
        val adapterPosition: Int = baseViewHolder.adapterPosition - headerLayoutCount
        when(item.itemType){
            17->{
                val img = baseViewHolder.getView<ImageView>(R.id.item_material_package_adapter_floor_title_img)
                // The title shows only when the row has a materialList with a non-empty title.
                // Otherwise both the text and the icon are hidden.
                if (item.materialList != null && !TextUtils.isEmpty(item.materialList!!.title)) {
                    baseViewHolder.setText(R.id.item_material_package_adapter_floor_title_tv, item.materialList!!.title)
                    // BaseViewHolder.setGone takes a visible flag, so true here shows the title
                    // text and false in the else branch hides it.
                    baseViewHolder.setGone(R.id.item_material_package_adapter_floor_title_tv, true)
                    // Three exact title strings each pick their own icon. Any other title keeps
                    // the text but hides the icon.
                    when (item.materialList!!.title) {
                        "超级工厂" -> {
                            img.visibility = View.VISIBLE
                            img.setImageDrawable(mContext.getDrawable(R.drawable.ic_super_factory))
                            // Returning leaves convert at once. Nothing follows the when, so this
                            // acts the same as reaching the end of the branch.
                            return
                        }
                        "包装源头工厂" -> {
                            img.visibility = View.VISIBLE
                            img.setImageDrawable(mContext.getDrawable(R.drawable.ic_package_source_factory))
                            return
                        }
                        "辅料源头工厂" -> {
                            img.visibility = View.VISIBLE
                            img.setImageDrawable(mContext.getDrawable(R.drawable.ic_material_source_factory))
                            return
                        }
                        else -> img.visibility = View.GONE
                    }
                } else {
                    img.visibility = View.GONE
                    baseViewHolder.setGone(R.id.item_material_package_adapter_floor_title_tv, false)
                }
            }

            18->{
                // Super-factory card: a square image sized to the shared cell width, with outer
                // margins that depend on where the row sits in the data list.
                val flSuperFactory = baseViewHolder.getView<RoundFrameLayout>(R.id.item_material_package_super_factory_fl)
                val layoutParams = flSuperFactory.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.width = width
                // Height equals width because multiplying and dividing by the same number cancels
                // out, so width 510 gives a 510 by 510 card.
                val h = width * 173 / 173
                layoutParams.height = h
                //上下左右
                //如果是第一第二层就上外
                if (adapterPosition != -1) {
                    // Top and bottom margins change only when adapterPosition is not -1. In the
                    // first two data rows, the top margin is set only when multiItemPosition is 0
                    // or 1, and any other value leaves the existing top margin in place. Every
                    // later row gets the top margin.
                    if (adapterPosition <= 1) {
                        if (item.multiItemPosition == 0 || item.multiItemPosition == 1) {
                            layoutParams.topMargin = margin
                        }
                    } else {
                        layoutParams.topMargin = margin
                    }
                    //如果是倒数第一第二层就下外
                    if (adapterPosition == data.size - 2 || adapterPosition == data.size - 1) {
                        // The bottom margin goes only on the last two entries of data. For
                        // example, with 6 items, positions 4 and 5 get it. Every other row resets
                        // it to 0, so a reused holder drops a margin it had at the end of the
                        // list.
                        layoutParams.bottomMargin = margin
                    } else {
                        layoutParams.bottomMargin = 0
                    }
                }
                // Start and end margins are applied on every bind whatever the position.
                // Reassigning the params makes the view request a new layout with the changed
                // sizes.
                layoutParams.marginEnd = margin
                layoutParams.marginStart = margin
                flSuperFactory.layoutParams = layoutParams
                val imageView = baseViewHolder.getView<ImageView>(R.id.item_material_package_super_factory_img)
                // The image loads only when the item has a source list, and no request is started
                // otherwise. Glide center-crops first and then rounds 4dp corners. Because the
                // request is tied to the ImageView, a new load on a reused view replaces the
                // earlier one.
                if (item.getmSourceList() != null) {
                    Glide.with(imageView.context)
                        .load(item.getmSourceList()!!.img)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4.0f)))
                        .transition(DrawableTransitionOptions.withCrossFade(
                            DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                        .into(imageView)
                }
            }

            19->{
                // Source-factory card with two alternate arrangements in one layout: the single
                // group uses the big frame with the views named right, and the double group uses
                // the other big frame with the views named left. Only one of the two LinearLayouts
                // is visible at a time.
                val roundSf = baseViewHolder.getView<RoundFrameLayout>(R.id.rfl_new_material_package_adapter_source_factory_single)

                val roundRbfRight = baseViewHolder.getView<RoundFrameLayout>(R.id.rfl_new_material_package_adapter_source_factory_right_top_single)
                val roundRbfRight2 =baseViewHolder.getView<RoundFrameLayout>(R.id.rfl_new_material_package_adapter_source_factory_right_bottom_single)

                val roundRbfLeft = baseViewHolder.getView<RoundFrameLayout>(R.id.rfl_new_material_package_adapter_source_factory_left_top_bottom)
                val roundRbfLeft2 = baseViewHolder.getView<RoundFrameLayout>(R.id.rfl_new_material_package_adapter_source_factory_left_bottom_double)

                val roundRbfDouble = baseViewHolder.getView<RoundFrameLayout>(R.id.rfl_new_material_package_adapter_source_factory_double)

                val flRoot = baseViewHolder.getView<RoundFrameLayout>(R.id.rfl_new_material_package_adapter_root)

                // All six image frames are registered as child click targets. BaseQuickAdapter
                // reports clicks on them to its item-child click listener along with the view id,
                // so a handler can tell which image was tapped.
                baseViewHolder.addOnClickListener(R.id.rfl_new_material_package_adapter_source_factory_single)
                    .addOnClickListener(R.id.rfl_new_material_package_adapter_source_factory_right_top_single)
                    .addOnClickListener(R.id.rfl_new_material_package_adapter_source_factory_right_bottom_single) //左侧两图的点击事件
                    .addOnClickListener(R.id.rfl_new_material_package_adapter_source_factory_left_top_bottom)
                    .addOnClickListener(R.id.rfl_new_material_package_adapter_source_factory_left_bottom_double)
                    .addOnClickListener(R.id.rfl_new_material_package_adapter_source_factory_double)


                val llSingle = baseViewHolder.getView<LinearLayout>(R.id.ll_new_material_package_adapter_source_single)

                val imgSingle = baseViewHolder.getView<ImageView>(R.id.iv_new_material_package_adapter_source_factory_single)

                val imgRightTop = baseViewHolder.getView<ImageView>(R.id.iv_new_material_package_adapter_source_factory_right_top_single)
                val imgRightBottom = baseViewHolder.getView<ImageView>(R.id.iv_new_material_package_adapter_source_factory_right_bottom_single)


                val llDouble = baseViewHolder.getView<LinearLayout>(R.id.ll_new_material_package_adapter_source_double)

                val imgLeftTop = baseViewHolder.getView<ImageView>(R.id.iv_new_material_package_adapter_source_factory_left_top_bottom)
                val imgLeftBottom = baseViewHolder.getView<ImageView>(R.id.iv_new_material_package_adapter_source_factory_left_bottom_double)

                val imgDouble = baseViewHolder.getView<ImageView>(R.id.iv_new_material_package_adapter_source_factory_double)

                val tvTitle = baseViewHolder.getView<TextView>(R.id.tv_new_material_package_adapter_source_factory_title)
                val tvContent = baseViewHolder.getView<TextView>(R.id.tv_new_material_package_adapter_source_factory_content)

                // Without a source list the whole card root is hidden. With one, it is made
                // visible again, because a reused holder may have been hidden.
                if (item.getmSourceList() != null) {


                    flRoot.visibility = View.VISIBLE
                    // Title and content are written only when non-empty. An empty value leaves
                    // whatever text the view already shows.
                    if (!TextUtils.isEmpty(item.getmSourceList()!!.title)){
                        tvTitle.text = item.getmSourceList()!!.title
                    }

                    if (!TextUtils.isEmpty(item.getmSourceList()!!.content)){
                        tvContent.text = item.getmSourceList()!!.content
                    }
                    // An even multiItemPosition picks the single group and an odd one picks the
                    // double group. A negative odd value gives -1 here in Kotlin, so it also falls
                    // to the double group.
                    if (item.multiItemPosition%2 == 0){
                        llSingle.visibility = View.VISIBLE
                        llDouble.visibility = View.GONE


                        val layoutParamsSf = roundSf.layoutParams as ViewGroup.MarginLayoutParams
                        // Big frame: width 510 gives 510 * 332 / 355 = 476 wide and 476 * 238 /
                        // 166 = 682 tall, with each integer division rounding down.
                        layoutParamsSf.width = width * 332/355
                        layoutParamsSf.height = layoutParamsSf.width * 238/166
                        layoutParamsSf.leftMargin = DeviceUtils.dpToPx(10,mContext)
                        layoutParamsSf.topMargin = DeviceUtils.dpToPx(10,mContext)
                        roundSf.layoutParams = layoutParamsSf

                        val layoutParamsRight1 = roundRbfRight.layoutParams as ViewGroup.MarginLayoutParams
                        // Each small frame is sized from the big frame's width: 476 * 161 / 166 =
                        // 461 wide and 461 * 115 / 161 = 329 tall. The upper frame gets a bottom
                        // margin and the lower one a top margin.
                        layoutParamsRight1.width = layoutParamsSf.width*161/166
                        layoutParamsRight1.height = layoutParamsRight1.width*115/161
                        layoutParamsRight1.leftMargin = DeviceUtils.dpToPx(4,mContext)
                        layoutParamsRight1.bottomMargin = DeviceUtils.dpToPx(4,mContext)
                        roundRbfRight.layoutParams = layoutParamsRight1


                        val layoutParamsRight2 = roundRbfRight2.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParamsRight2.width = layoutParamsSf.width*161/166
                        layoutParamsRight2.height = layoutParamsRight2.width*115/161
                        layoutParamsRight2.leftMargin = DeviceUtils.dpToPx(4,mContext)
                        layoutParamsRight2.topMargin = DeviceUtils.dpToPx(4,mContext)
                        roundRbfRight2.layoutParams = layoutParamsRight2


                        // The main image loads only for a non-empty URL. The placeholder shows
                        // while it waits, fallback covers a null model and error covers a failed
                        // load. dontAnimate drops Glide's default transition.
                        if (!TextUtils.isEmpty(item.getmSourceList()!!.img)){
                            Glide.with(imgSingle.context)
                                .load(item.getmSourceList()!!.img)
                                .placeholder(R.drawable.default_head_subject)
                                .fallback(R.drawable.default_head_subject)
                                .error(R.drawable.default_head_subject)
                                .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(8.0f)))
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate()
                                .into(imgSingle)
                        }

                        // small_img entries 0 and 1 are loaded only when they are present.
                        if (item.getmSourceList()!!.small_img != null){
                            // getOrNull returns null for a missing index, so a list shorter than
                            // two entries skips that load. This also means the later [0] and [1]
                            // are in range whenever the check passes.
                            if (!TextUtils.isEmpty(item.getmSourceList()!!.small_img!!.getOrNull(0)?.img)){
                                Glide.with(imgRightTop.context)
                                    .load(item.getmSourceList()!!.small_img!![0].img)
                                    .placeholder(R.drawable.default_head_subject)
                                    .fallback(R.drawable.default_head_subject)
                                    .error(R.drawable.default_head_subject)
                                    .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(8.0f)))
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate()
                                    .into(imgRightTop)
                            }

                            if (!TextUtils.isEmpty(item.getmSourceList()!!.small_img!!.getOrNull(1)?.img)){
                                Glide.with(imgRightBottom.context)
                                    .load(item.getmSourceList()!!.small_img!![1].img)
                                    .placeholder(R.drawable.default_head_subject)
                                    .fallback(R.drawable.default_head_subject)
                                    .error(R.drawable.default_head_subject)
                                    .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(8.0f)))
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate()
                                    .into(imgRightBottom)
                            }
                        }

                    }else{
                        llSingle.visibility = View.GONE
                        llDouble.visibility = View.VISIBLE


                        val layoutParamsDouble = roundRbfDouble.layoutParams as ViewGroup.MarginLayoutParams
                        // The double group's big frame has the same size as in the single group,
                        // 476 by 682 for width 510, but a 4dp left margin instead of 10dp.
                        layoutParamsDouble.width = width * 332/355
                        layoutParamsDouble.height = layoutParamsDouble.width * 238/166
                        layoutParamsDouble.leftMargin = DeviceUtils.dpToPx(4,mContext)
                        layoutParamsDouble.topMargin = DeviceUtils.dpToPx(10,mContext)
                        roundRbfDouble.layoutParams = layoutParamsDouble


                        val layoutParamsLeft1 = roundRbfLeft.layoutParams as ViewGroup.MarginLayoutParams
                        // Small frames here have the single group's width, 461, but their height
                        // comes from the big frame's width: 476 * 115 / 161 = 340, against 329 in
                        // the single group.
                        layoutParamsLeft1.width = layoutParamsDouble.width*161/166
                        layoutParamsLeft1.height = layoutParamsDouble.width*115/161
                        layoutParamsLeft1.bottomMargin = DeviceUtils.dpToPx(4,mContext)
                        roundRbfLeft.layoutParams = layoutParamsLeft1


                        val layoutParamsLeft2 = roundRbfLeft2.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParamsLeft2.width = layoutParamsDouble.width*161/166
                        layoutParamsLeft2.height = layoutParamsDouble.width*115/161
                        layoutParamsLeft2.topMargin = DeviceUtils.dpToPx(4,mContext)
                        roundRbfLeft2.layoutParams = layoutParamsLeft2



                        // Same request options as the single group's main image, aimed at the
                        // double group's big image view.
                        if (!TextUtils.isEmpty(item.getmSourceList()!!.img)){
                            Glide.with(imgDouble.context)
                                .load(item.getmSourceList()!!.img)
                                .placeholder(R.drawable.default_head_subject)
                                .fallback(R.drawable.default_head_subject)
                                .error(R.drawable.default_head_subject)
                                .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(8.0f)))
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate()
                                .into(imgDouble)
                        }
                        // This follows the same rule as the single layout for small_img entries.
                        if (item.getmSourceList()!!.small_img != null){

                            if (!TextUtils.isEmpty(item.getmSourceList()!!.small_img!!.getOrNull(0)?.img)){
                                Glide.with(imgLeftTop.context)
                                    .load(item.getmSourceList()!!.small_img!![0].img)
                                    .placeholder(R.drawable.default_head_subject)
                                    .fallback(R.drawable.default_head_subject)
                                    .error(R.drawable.default_head_subject)
                                    .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(8.0f)))
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate()
                                    .into(imgLeftTop)
                            }

                            if (!TextUtils.isEmpty(item.getmSourceList()!!.small_img!!.getOrNull(1)?.img)){
                                Glide.with(imgLeftBottom.context)
                                    .load(item.getmSourceList()!!.small_img!![1].img)
                                    .placeholder(R.drawable.default_head_subject)
                                    .fallback(R.drawable.default_head_subject)
                                    .error(R.drawable.default_head_subject)
                                    .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(8.0f)))
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate()
                                    .into(imgLeftBottom)
                            }

                        }

                    }

                }else{
                    // Only the root is hidden, so the inner views keep their state until this
                    // holder next binds an item with a source list.
                    flRoot.visibility = View.GONE
                }


            }

        }

    }

}
