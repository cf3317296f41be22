/*
 * Holds the views of the spec-selection dialog in loosely typed slots and drives its video area.
 * inflate finds every required child in a fixed order and passes them to the first constructor.
 * The second constructor fills the same slots by position from a different set of views, so each
 * slot's real type depends on which constructor ran. updateVideoList swaps the adapter's items and
 * selects the first video, then setupVideoPlayer reads that selection and configures the player.
 */
package com.eldetra.app.jf.widgets

import app.adapter2.MixedListAdapter
import android.app.Activity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.GoodsVideoItemModel
import com.eldetra.app.jf.widgets.flow.FlowTagLayout2
import com.gsyvideoplayer.video.LandLayoutSimpleVideo
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import image.ImageLoader

/**
 * 商品规格选择弹窗（dialog_choose_color_spec）的视图绑定，
 * 同时用于更新视频列表 [listAdapter] 并加载视频播放器 [videoPlayer]
 */
class ChooseColorSpecBinding {
    /**
     * Typed as KeyEvent.Callback so it can hold either a View or an Activity. setupVideoPlayer
     * casts it to Activity, so it must hold one before that call.
     */
    @JvmField var rootView: KeyEvent.Callback? = null

    //属性
    @JvmField var colorGroup: KeyEvent.Callback? = null
    @JvmField var colorText: Any? = null
    @JvmField var confirmText: View? = null

    //视频（列表）
    @JvmField var listAdapter: Any? = null
    /**
     * setupVideoPlayer casts this to LandLayoutSimpleVideo, so any other view type here throws
     * ClassCastException there.
     */
    @JvmField var videoPlayer: View? = null
    /**
     * The video the player shows. updateVideoList sets it to the first list item, and
     * setupVideoPlayer returns early when it is null.
     */
    var currentVideo: Any? = null

    //价格
    @JvmField var plusPriceText: Any? = null
    @JvmField var priceText: Any? = null

    @JvmField var selectedText: Any? = null
    @JvmField var selectedSpec: Any? = null
    @JvmField var sizeText: Any? = null

    //重量
    @JvmField var weightText: Any? = null

    /**
     * Slots are filled by position, not by name: group, image and closeIcon land in listAdapter,
     * videoPlayer and currentVideo.
     */
    constructor(
        rootView: LinearLayout,
        colorGroup: View,
        colorText: View,
        confirmText: View,
        group: View,
        image: View,
        closeIcon: View,
        plusPriceText: View,
        priceText: View,
        selectedText: View,
        sizeGroup: View,
        sizeText: TextView,
        weightText: View,
    ) {
        this.rootView = rootView
        this.colorGroup = colorGroup
        this.colorText = colorText
        this.confirmText = confirmText
        this.listAdapter = group
        this.videoPlayer = image
        this.currentVideo = closeIcon
        this.plusPriceText = plusPriceText
        this.priceText = priceText
        this.selectedText = selectedText
        this.selectedSpec = sizeGroup
        this.sizeText = sizeText
        this.weightText = weightText
    }

    /**
     * Fills the same slots by position from another set of views, from tvSelect in rootView to
     * tvCoupon in weightText.
     */
    constructor(
        rootView: RelativeLayout,
        tvSelect: TextView,
        skuId: FlowTagLayout2,
        iv_icon: CustomRoundImageView,
        tv_cancel: View,
        group: ViewGroup,
        group1: ViewGroup,
        select_product_aliyun_player: JYTitleBar,
        tvPrice: TextView,
        tvStoreName: TextView,
        tvGiftBtn: TextView,
        tvGiftText: TextView,
        tvCouponText: TextView,
        tvCoupon: View,
    ) {
        this.rootView = tvSelect
        this.colorGroup = skuId
        this.colorText = iv_icon
        this.confirmText = tv_cancel
        this.listAdapter = group
        this.videoPlayer = group1
        this.currentVideo = select_product_aliyun_player
        this.plusPriceText = tvPrice
        this.priceText = tvStoreName
        this.selectedText = tvGiftBtn
        this.selectedSpec = tvGiftText
        this.sizeText = tvCouponText
        this.weightText = tvCoupon
    }

    constructor()

    //更新对应的视频列表
    fun updateVideoList(selectedSpec: String, listModel: List<GoodsVideoItemModel>) {
        // selectedSpec now holds a String, replacing whatever view a constructor stored in this
        // slot.
        this.selectedSpec = selectedSpec
        (listAdapter as MixedListAdapter).apply {
            items = listModel
            notifyDataSetChanged()
        }
        // An empty listModel throws IndexOutOfBoundsException here, after the adapter has already
        // been emptied.
        currentVideo = listModel[0]//默认展示第一项
        setupVideoPlayer()//加载播放器
    }

    fun setupVideoPlayer() {
        //获取目标视频
        val video = currentVideo as GoodsVideoItemModel? ?: return
        val activity = rootView as Activity
        // 首帧图片
        val cover =
            android.widget.ImageView(activity).apply {
                scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
            }
        ImageLoader.loadWithStyle(
            activity,
            video.video_img,
            cover,
            1
        )
        //加载播放器
        (videoPlayer as LandLayoutSimpleVideo).apply {
            getTitleTextView().visibility = android.view.View.GONE

            getBackButton().visibility = android.view.View.GONE

            val url = video.video_url
            val option: com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder =
                com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder()
            // The builder only collects options, and build(this) applies them to this player.
            // Touch gestures stay on, auto rotation and landscape lock are off, the seek ratio is
            // 1, and the video plays without caching. Events go to AdVideoCallback with this
            // binding and case 1.
            option.setThumbImageView(cover)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setSeekRatio(1f)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(AdVideoCallback(this@ChooseColorSpecBinding, 1))
                .build(this)
        }
    }


    companion object {
        /*数组转符号分隔连接*/
        fun joinWithComma(list: ArrayList<String>): String {
            val sb = StringBuilder()
            for (i in list.indices) {
                if (i == list.size - 1) sb.append(list[i])
                else sb.append(list[i]).append(",")
            }
            return sb.toString()
        }

        fun inflate(inflater: LayoutInflater): ChooseColorSpecBinding {
            // Inflated with no parent and not attached, so the caller adds the root to a container
            // itself.
            val view = inflater.inflate(R.layout.dialog_choose_color_spec, null, false)
            var id = R.id.colorGroup
            // 任一必需视图缺失时跳出，并按最后查找的 id 报错
            run {
                // Each ?: return@run exits only the run block. A view of the wrong type throws
                // ClassCastException here instead of reaching the error below.
                val colorGroup = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
                id = R.id.color_text
                val colorText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = R.id.dialog_goods_select_header_tv_tip
                // This view is checked for presence but not kept in the binding.
                androidx.viewbinding.ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = R.id.dialog_goods_select_spec_confirm_tv
                val confirmText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = R.id.group
                val group = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
                id = R.id.image
                val image = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, id) as CustomRoundImageView? ?: return@run
                id = R.id.iv_close
                val closeIcon = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
                id = R.id.plus_price
                val plusPrice = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = R.id.price
                val price = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = R.id.selected
                val selected = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = R.id.sizeGroup
                val sizeGroup = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
                id = R.id.size_text
                val sizeText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                id = R.id.weight
                val weight = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
                // Returns from inflate itself because run is inline. The cast requires the layout
                // root to be a LinearLayout.
                return ChooseColorSpecBinding(
                    view as LinearLayout,
                    colorGroup,
                    colorText,
                    confirmText,
                    group,
                    image,
                    closeIcon,
                    plusPrice,
                    price,
                    selected,
                    sizeGroup,
                    sizeText,
                    weight,
                )
            }
            // Reached only when a lookup returned null. The resource name of that id goes into the
            // message.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * In the video popup colorGroup holds the activity the popup dims, and colorText the
     * PopupWindow itself.
     */
    var ownerActivity: Activity
        get() = colorGroup as Activity
        set(value) {
            // The getter casts colorGroup to Activity and throws while it still holds a view. This
            // setter overwrites that view.
            colorGroup = value
        }

    /** Loosely typed like the fields above: the web page keeps its title and title bar here. */
    @JvmField var titleText: Any? = null
    @JvmField var videoItem: Any? = null
}
