/*
 * Drives one RecyclerView in one of several modes fixed by viewType at construction: brand drawer
 * (0), auction bids (1), column categories (2), headline categories (3), store list (4), videos
 * (5), sort tabs (6), media folders (7), and a media preview for any other value. Every callback
 * switches on that mode. The three untyped fields context, items and extra hold a different kind
 * of object in each mode, so the caller must fill them to match before the list is shown.
 * onCreateViewHolder inflates the mode's layout and wires listeners, onBindViewHolder casts the
 * row data and fills the holder, and getItemCount sizes the mode's backing list. In preview mode,
 * rows split into image, video and audio pages, bound holders are kept in a position map, and
 * attach, detach and release calls are forwarded to them.
 */
package app.adapter2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYToutiaoActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateListener
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.GoodsListBean
import com.eldetra.app.jf.bean.ZongheBean
import com.eldetra.app.jf.model.AuPriceListModel
import com.eldetra.app.jf.model.BrandModel
import com.eldetra.app.jf.model.GoodsVideoItemModel
import com.eldetra.app.jf.model.NewCateModel
import com.eldetra.app.jf.model.StoreModel
import com.eldetra.app.jf.packaging.activity.MultiTypeClickListener
import com.eldetra.app.jf.packaging.activity.ClickDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evvevik.app.framework.R as FrameworkR
import com.luck.picture.lib.R as PictureR
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import app.album.FolderClickListener
import app.album.FolderViewHolder
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.luck.picture.lib.config.SelectorProviders
import androidx.core.content.ContextCompat
import app.dispatch2.StoreItemClickListener
import app.dispatch2.TypedDispatcher
import app.dispatch6.MultiTypeHandler
import com.luck.picture.lib.adapter.holder.BasePreviewHolder
import app.util.DateUtil
import app.util3.DeviceUtils
import image.ImageLoader
import java.util.ArrayList
import java.util.LinkedHashMap

class MixedListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter mode, set once in a constructor and never changed. It is not the per-row type that
     * RecyclerView passes to onCreateViewHolder, and only the preview branch there reads that
     * parameter.
     */
    @JvmField
    val viewType: Int
    /**
     * A Context in most modes, the LocalMediaFolder list in mode 7, and the preview event listener
     * in preview mode; each branch casts it to the type its mode expects.
     */
    @JvmField
    var context: Any? = null
    /**
     * Row data for the mode, read by position in onBindViewHolder and sized in getItemCount. In
     * mode 7 it holds the TypedDispatcher instead, and the rows come from context.
     */
    @JvmField
    var items: Any? = null
    /**
     * Per-mode companion object: a listener or handler in modes 0, 2, 4 and 6, the auction status
     * string in mode 1, and the position-to-holder map in preview mode.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Sets only the mode, so context, items and extra stay null until the caller assigns them
     * through the public fields.
     */
    constructor(viewType: Int) {
        this.viewType = viewType
    }

    constructor(context: Context, viewType: Int) {
        this.viewType = viewType
        // Both branches store the context and a fresh empty list. Only mode 1 also seeds extra
        // with an empty status, which is not "5", so the top bid shows as leading until the caller
        // sets a status.
        when (viewType) {
            1 -> {
                //拍卖 记录
                this.context = context
                this.items = ArrayList<Any>()
                this.extra = ""
            }
            else -> {
                this.context = context
                this.items = ArrayList<Any>()
            }
        }
    }

    //栏目分类
    constructor(context: Context, items: ArrayList<*>) {
        // Fixes mode 2, whose rows bind each list entry as a CharSequence name.
        this.viewType = 2
        this.context = context
        this.items = items
    }

    /**
     * For mode 8 this creates an empty holder map and leaves items null, so getItemCount returns 0
     * until the media list is assigned. Any other mode stores the dispatcher in items, which is
     * where mode 7 binding reads it from.
     */
    constructor(items: TypedDispatcher?, viewType: Int) {
        this.viewType = viewType
        when (viewType) {
            //预览界面
            8 -> this.extra = LinkedHashMap<Any, Any>()
            //文件夹列表
            else -> this.items = items
        }
    }

    /**
     * 预览界面回收
     */
    fun releaseHolders() {
        // Valid only in preview mode, where extra is the holder map; in any other mode this cast
        // throws. The holder in each map entry is released, and null values are skipped.
        val holderArrays = extra as LinkedHashMap<*, *>
        for (key in holderArrays.keys) {
            (holderArrays[key] as BasePreviewHolder?)?.release()
        }
    }

    /**
     * Reads context as the list because in mode 7 context carries the folders. A null context
     * yields a new empty list rather than null.
     */
    val itemList: ArrayList<*>
        get() = if (context == null) ArrayList<Any>() else context as ArrayList<*>

    /**
     * Returns the holder last bound at this position from the preview map, or null if that
     * position has not been bound. Preview mode only, since the map cast throws otherwise.
     */
    fun getHolder(position: Int): BasePreviewHolder? {
        return (extra as LinkedHashMap<*, *>)[position] as BasePreviewHolder?
    }

    /**
     * Only mode 8 has several row types: 1 image, 2 video, 3 audio, chosen from the media's mime type.
     * Every other mode keeps the default type because it uses one layout.
     */
    override fun getItemViewType(position: Int): Int {
        var type = super.getItemViewType(position)
        if (viewType == 8) {
            val media = (items as List<*>)[position] as LocalMedia
            // Video is tested before audio, so a mime type that matches both becomes type 2.
            type = if (PictureMimeType.isHasVideo(media.mimeType))
                2
            else if (PictureMimeType.isHasAudio(media.mimeType))
                3
            else
                1
        }
        return type
    }

    /**
     * Fills one goods slot: the image is resized and loaded from goods_image, and the label is set
     * from the bean.
     */
    fun bindGoodsItem(
        imageView: ImageView,
        priceView: TextView,
        goodsItem: GoodsListBean
    ) {
        // The image height comes from the screen: the width in px is converted back to dp, 30dp is
        // taken off, and the result is converted to px and divided by three. For example, on a
        // 360dp screen at density 3, (360 − 30) dp = 990px, so the image is 330px tall.
        val width = DeviceUtils.getScreenWidth(context as Context)
        val height = DeviceUtils.pxToDp(width, context as Context)
        val lp2 =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtils.dpToPx(height - 30, context as Context) / 3
            )
        imageView.layoutParams = lp2
        //image
        ImageLoader.load(goodsItem.goods_image, imageView)
        priceView.text = goodsItem.goodsname_91
    }

    /**
     * Each mode counts its own backing list, except mode 6, which is fixed, and mode 7, which
     * counts the folder list held in context.
     */
    override fun getItemCount(): Int {
        when (viewType) {
            0 -> return (items as List<*>).size
            1 -> return (items as ArrayList<*>).size
            2 -> return (items as ArrayList<*>).size
            3 -> return (items as List<*>).size
            4 -> return (items as ArrayList<*>).size
            5 -> return (items as List<*>).size
            // Always four tabs, so items must hold at least four ZongheBean entries or binding
            // throws.
            6 -> return 4
            7 -> return (context as ArrayList<*>).size
            else -> if (items == null) {
                return 0
            } else {
                return (items as List<*>).size
            }
        }
    }

    /**
     * Switches on the adapter mode, not on the viewType parameter; the parameter matters only in
     * the preview branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                //品牌抽屉
                val v = LayoutInflater.from(context as Context)
                    .inflate(R.layout.brand_cate_drawer_item, parent, false)
                // extra is cast to a non-null AiCreateListener, so it must be set before the first
                // row is created, or this cast throws.
                return BrandDrawerViewHolder(
                    v,
                    extra as AiCreateListener
                )
            }

            1 -> {
                //拍卖 记录
                val mView =
                    LayoutInflater.from(context as Context)
                        .inflate(R.layout.item_auction_record, parent, false)
                return AuctionRecordViewHolder(mView)
            }
            2 -> {
                //栏目分类
                val v = LayoutInflater.from(context as Context)
                    .inflate(R.layout.store_pop_window_item, parent, false)
                // extra is passed on as a non-null MultiTypeHandler, so it must be assigned before
                // rows are created.
                return StoreViewHolder(v, extra as MultiTypeHandler)
            }

            3 -> {
                //品类头条 栏目分类
                val v = LayoutInflater.from(context as JYToutiaoActivity)
                    .inflate(R.layout.item_cate_toutiao, parent, false)
                val cateTitleViewHolder = CateToutiaoViewHolder(v)
                cateTitleViewHolder.clickView = v
                val screenWidth: Int = DeviceUtils.getScreenWidth(context as JYToutiaoActivity?)
                cateTitleViewHolder.titleView = v.findViewById(R.id.tv_title)!!
                // The cast assumes tv_title sits directly inside a LinearLayout in
                // item_cate_toutiao.
                val layoutParams : LinearLayout.LayoutParams = cateTitleViewHolder.titleView.layoutParams as LinearLayout.LayoutParams
                // Three title cells share the width left after 117dp is subtracted, and each keeps
                // an 86:34 width-to-height ratio. For example, a 1080px screen where 117dp is
                // 351px gives (1080 − 351) / 3 = 243px wide and 243 × 34 / 86 = 96px tall after
                // integer division.
                val realWidth = (screenWidth - DeviceUtils.dpToPx(117,context as JYToutiaoActivity?))/3
                layoutParams.width = realWidth
                layoutParams.height = realWidth*34/86
                cateTitleViewHolder.titleView.layoutParams = layoutParams
                return  cateTitleViewHolder
            }
            4 -> {
                //商家列表
                val v = LayoutInflater.from(context as Context)
                    .inflate(R.layout.store_list_item, parent, false)
                val holder = StoreListViewHolder(v)
                // The holder is itself the row's click listener and forwards clicks to extra,
                // which the nullable cast allows to be absent.
                holder.listener = extra as StoreItemClickListener?
                v.setOnClickListener(holder)
                holder.preferredTag = (v.findViewById(R.id.store_list_item_youxuan)!!)
                holder.firstGoodsImage = (v.findViewById(R.id.store_list_goods_1_img)!!)//RelativeLayout 1/3 高
                v.findViewById<View>(R.id.store_list_goods_2_img) as ImageView
                v.findViewById<View>(R.id.store_list_goods_3_img) as ImageView
                holder.benchmarkImage = (v.findViewById(R.id.goods_list_item_biaogan_iv)!!)
                holder.firstPriceText = (v.findViewById(R.id.store_list_goods_1_price)!!)
                v.findViewById<View>(R.id.store_list_goods_2_price) as TextView
                v.findViewById<View>(R.id.store_list_goods_3_price) as TextView
                // All three goods slots are kept so that binding can show each one, hide it, or
                // reserve its space per store.
                holder.firstGoodsLayout = (v.findViewById(R.id.store_list_goods_1_rl)!!)
                holder.secondGoodsLayout = (v.findViewById(R.id.store_list_goods_2_rl)!!)
                holder.thirdGoodsLayout = (v.findViewById(R.id.store_list_goods_3_rl)!!)
                holder.logoImage = (v.findViewById(R.id.store_list_item_logo)!!)
                holder.nameText = (v.findViewById(R.id.store_list_item_name)!!)
                holder.infoText = (v.findViewById(R.id.goods_list_bottom)!!)
                holder.goodsLayout = (v.findViewById(R.id.store_list_goods_ll)!!)
                holder.levelImage = (v.findViewById(R.id.store_list_level)!!)
                return holder
            }

            5 -> {
                //VideoList
                val view =
                    LayoutInflater.from(context as Context)
                        .inflate(R.layout.item_video, parent, false)
                return VideoViewHolder(view)
            }
            6 -> {
                //zonghe item
                val v = LayoutInflater.from(context as Context)
                    .inflate(R.layout.zonghe_item, parent, false)
                val holder = SortTabViewHolder(v)
                // The controller is extra and may be null. The holder listens for its own row
                // clicks.
                holder.controller = extra as ClickDispatcher?
                holder.icon = (v.findViewById(R.id.zonghe_item_iv))
                holder.label = (v.findViewById(R.id.zonghe_item_tv))
                v.setOnClickListener(holder)
                return holder
            }
            // Inflated from the parent's context, not the context field, because in this mode the
            // field holds the folder list.
            7 -> {
                //media文件夹list
                val folderViewHolder = FolderViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        PictureR.layout.ps_album_folder_item, parent, false
                    )
                )
                // The three child views are cast without null checks, so the folder layout must
                // contain all three ids.
                folderViewHolder.firstImage = (folderViewHolder.itemView.findViewById<View>(PictureR.id.first_image) as ImageView)
                folderViewHolder.folderName = (folderViewHolder.itemView.findViewById<View>(PictureR.id.tv_folder_name) as TextView)
                folderViewHolder.selectTag = (folderViewHolder.itemView.findViewById<View>(PictureR.id.tv_select_tag) as TextView)
                return folderViewHolder
            }
            else -> {
                //预览界面
                val v: BasePreviewHolder = when (viewType) {
                    2 -> BasePreviewHolder.generate(
                        parent,
                        viewType,
                        PictureR.layout.ps_preview_video
                    )
                    3 -> BasePreviewHolder.generate(
                        parent,
                        viewType,
                        PictureR.layout.ps_preview_audio
                    )
                    else -> BasePreviewHolder.generate(
                        parent,
                        viewType,
                        PictureR.layout.ps_preview_image
                    )
                }
                // The holder is not stored yet; onBindViewHolder puts it in the position map.
                return v
            }
        }
    }

    /**
     * Casts the holder and row data to the mode's types, so a mismatch between mode, holder class
     * and list content throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                //品牌抽屉
                val brandDrawerViewHolder = holder as BrandDrawerViewHolder
                val brandModel = (items as List<*>)[position] as BrandModel
                val selected = brandModel.isSelected
                // Each branch sets both the background and the text color, so a recycled row takes
                // the current brand's selected state instead of keeping the previous one.
                if (selected) {
                    brandDrawerViewHolder.nameView.setBackgroundColor((context as Context).resources.getColor(FrameworkR.color.color_ffd8cc))
                    brandDrawerViewHolder.nameView.setTextColor((context as Context).resources.getColor(FrameworkR.color.orange_color))
                } else {
                    brandDrawerViewHolder.nameView.setBackgroundColor((context as Context).resources.getColor(FrameworkR.color.color_f5f4f4))
                    brandDrawerViewHolder.nameView.setTextColor((context as Context).resources.getColor(FrameworkR.color.color_dark))
                }
                brandDrawerViewHolder.nameView.text  = (brandModel.corpname)
            }
            1 -> {
                //拍卖 记录
                val mHolder = holder as AuctionRecordViewHolder
                // Position alone decides the status: row 0 is the top bid, and every later row is
                // shown as outbid.
                val mData = (items as ArrayList<*>)[position] as AuPriceListModel

                // 昵称
                val nicename = mData.mobile
                mHolder.nameText.text = nicename

                // 时间
                val time = DateUtil.formatTimestamp(mData.addtime.toLong() * 1000, "MM-dd HH:mm:ss")
                mHolder.timeText.text = time

                // 价格
                val priceString = String.format("¥%s", mData.price)
                mHolder.priceText.text = priceString

                // 状态 层处理
                when (position) {
                    0 -> {
                        val nextStatColor: Int
                        // extra holds the auction status. "5" marks the top row as the winning bid
                        // in green; any other value, including null or empty, marks it as leading
                        // in orange.
                        if (TextUtils.equals(extra as String?, "5")) {
                            nextStatColor = Color.parseColor("#21B78D")
                            mHolder.statusText.text = "中拍"
                        }else{
                            nextStatColor = Color.parseColor("#FD5902")
                            mHolder.statusText.text = "领先"
                        }
                        mHolder.nameText.setTextColor(nextStatColor)
                        mHolder.statusText.setTextColor(nextStatColor)
                        mHolder.timeText.setTextColor(nextStatColor)
                        mHolder.priceText.setTextColor(nextStatColor)

                        // 如果是自己, 昵称后加标记 storeid = appid
                        if (TextUtils.equals(mData.store_id, JFApplication.getInstance().account?.appid)){
                            mHolder.nameText.text = mData.mobile + "(自己)"
                        }
                    }

                    1 -> {
                        // Row 1 uses a darker grey, #666666, than the rows after it, which use
                        // #999999.
                        val bodyColor = Color.parseColor("#666666")
                        mHolder.statusText.text = "出局"
                        mHolder.nameText.setTextColor(bodyColor)
                        mHolder.statusText.setTextColor(bodyColor)
                        mHolder.timeText.setTextColor(bodyColor)
                        mHolder.priceText.setTextColor(bodyColor)
                    }

                    else -> {
                        val bodyColor = Color.parseColor("#999999")
                        mHolder.statusText.text = "出局"
                        mHolder.nameText.setTextColor(bodyColor)
                        mHolder.statusText.setTextColor(bodyColor)
                        mHolder.timeText.setTextColor(bodyColor)
                        mHolder.priceText.setTextColor(bodyColor)
                    }
                }
            }

            2 -> {
                //栏目分类
                val mHolder = holder as StoreViewHolder
                // Entries must be CharSequence; any other type throws here.
                val mData = (items as ArrayList<*>)[position] as CharSequence

                mHolder.name.text = mData

                // Adds 10dp of padding above and below with none at the sides. Address and image
                // are hidden because this mode shows a name only.
                val padding = DeviceUtils.dpToPx(10, context as Context?)
                mHolder.name .setPadding(
                    0, padding, 0,
                    padding
                )

                mHolder.address.visibility = View.GONE
                mHolder.image.visibility = View.GONE
            }
            3 -> {
                //品类头条 栏目分类
                val cateTitleViewHolder = holder as CateToutiaoViewHolder
                val cateName = (items as List<*>)[position] as NewCateModel

                val choosen = cateName.isChoosen
                // activity is force-unwrapped below, so context must not be null in this mode.
                val activity: JYBaseActivity? = context as JYToutiaoActivity?
                if (choosen) {
                    //被选中
                    cateTitleViewHolder.titleView.setBackgroundResource(R.drawable.bg_radius4_ff8300)
                    cateTitleViewHolder.titleView.setTextColor(activity!!.resources.getColor(FrameworkR.color.white))
                } else {
                    cateTitleViewHolder.titleView.setBackgroundResource(R.drawable.bg_radius4_f4)
                    cateTitleViewHolder.titleView.setTextColor(activity!!.resources.getColor(com.eldetra.app.jf.R.color.color_333333))
                }

                val name = cateName.catname

                cateTitleViewHolder.titleView.text = name
                // A new listener is attached on each bind and holds the adapter and this holder
                // rather than a fixed position.
                cateTitleViewHolder.clickView.setOnClickListener(CategoryClickListener(this, cateTitleViewHolder))
            }
            4 -> {
                //商家列表
                val storeListViewHolder = holder as StoreListViewHolder

                val store = items as ArrayList<*>

                // Every field of this row is read from store[position], cast to StoreModel each
                // time.
                val logo = (store[position] as StoreModel).logo

                ImageLoader.load(logo, storeListViewHolder.logoImage)

                run {
                    //标杆
                    if (TextUtils.equals((store[position] as StoreModel).is_biaogang, "1")) {
                        storeListViewHolder.benchmarkImage.visibility = View.VISIBLE
                    } else {
                        storeListViewHolder.benchmarkImage.visibility = View.GONE
                    }
                }

                //商家名字
                storeListViewHolder.nameText.text = (store[position] as StoreModel).tname

                // Phone number and address are joined into one line, separated by a fixed run of
                // spaces.
                val tip = "电话：" + (store[position] as StoreModel).tel + "      地址：" +
                        (store[position] as StoreModel).address

                //商家地址
                storeListViewHolder.infoText.text = tip

                run {
                    // On each bind the preferred tag gets a new drawable with a 1dp orange stroke,
                    // so tags on different rows never share one background object.
                    if (TextUtils.equals("1", (store[position] as StoreModel).is_youxuan)) {
                        storeListViewHolder.preferredTag.visibility = View.VISIBLE

                        val background = GradientDrawable()

                        val stroke = DeviceUtils.dpToPx(
                            1,
                            context as Context?
                        )

                        background.setStroke(stroke, (context as Context?)!!.resources.getColor(FrameworkR.color.orange_color))

                        storeListViewHolder.preferredTag.background = background

                        storeListViewHolder.preferredTag.setTextColor((context as Context?)!!.resources.getColor(FrameworkR.color.orange_color))

                        storeListViewHolder.preferredTag.text = ("优选商家")
                    } else {
                        storeListViewHolder.preferredTag.visibility = View.GONE
                    }
                }

                //商家商品列表
                val goods_list = (store[position] as StoreModel).goods_list
                // An empty goods list hides the whole strip. With one or two goods, the unused
                // slots are INVISIBLE rather than GONE, so the filled slots keep their place and
                // width.
                if (goods_list.size == 0) {
                    storeListViewHolder.goodsLayout.visibility = View.GONE
                } else {
                    storeListViewHolder.goodsLayout.visibility = View.VISIBLE
                    val size = (store[position] as StoreModel).goods_list.size
                    if (size == 1) {
                        storeListViewHolder.firstGoodsLayout.visibility = View.VISIBLE
                        storeListViewHolder.secondGoodsLayout.visibility = View.INVISIBLE
                        storeListViewHolder.thirdGoodsLayout.visibility = View.INVISIBLE
                        bindGoodsItem(
                            storeListViewHolder.firstGoodsImage, storeListViewHolder.firstPriceText,
                            (store[position] as StoreModel).goods_list[0] as GoodsListBean
                        )
                    } else if (size == 2) {
                        storeListViewHolder.firstGoodsLayout.visibility = View.VISIBLE
                        storeListViewHolder.secondGoodsLayout.visibility = View.VISIBLE
                        storeListViewHolder.thirdGoodsLayout.visibility = View.INVISIBLE
                        bindGoodsItem(
                            storeListViewHolder.firstGoodsImage, storeListViewHolder.firstPriceText,
                            (store[position] as StoreModel).goods_list[0] as GoodsListBean
                        )
                    } else if (size == 3) {
                        storeListViewHolder.firstGoodsLayout.visibility = View.VISIBLE
                        storeListViewHolder.secondGoodsLayout.visibility = View.VISIBLE
                        storeListViewHolder.thirdGoodsLayout.visibility = View.VISIBLE
                        bindGoodsItem(
                            storeListViewHolder.firstGoodsImage, storeListViewHolder.firstPriceText,
                            (store[position] as StoreModel).goods_list[0] as GoodsListBean
                        )
                    }
                }

                run {
                    val level_img = (store[position] as StoreModel).level_img
                    // A null or empty level_img hides the badge; otherwise the image is loaded and
                    // the badge shown.
                    if (!TextUtils.isEmpty(level_img)) {
                        storeListViewHolder.levelImage.visibility = View.VISIBLE
                        ImageLoader.load(level_img, storeListViewHolder.levelImage)
                    } else {
                        storeListViewHolder.levelImage.visibility = View.GONE
                    }
                }

                //点击
                storeListViewHolder.firstGoodsLayout.setOnClickListener(
                    StoreGoodsOneClickListener(this@MixedListAdapter, position)
                )

                storeListViewHolder.secondGoodsLayout.setOnClickListener(
                    StoreGoodsTwoClickListener(this@MixedListAdapter, position)
                )

                storeListViewHolder.thirdGoodsLayout.setOnClickListener(
                    StoreGoodsThreeClickListener(this@MixedListAdapter, position)
                )
            }
            5 -> {
                // Video list
                val videoHolder = holder as VideoViewHolder
                val videoModel = (items as List<*>)[position] as GoodsVideoItemModel
                // 视频名称
                val videoName = videoModel.videoplay
                videoHolder.playText.text = videoName

                // 下载量
                val downNum = videoModel.videodown
                videoHolder.downloadText.text = downNum

                // video缩略图
                val videoImage = videoModel.video_img
                ImageLoader.load(videoImage, videoHolder.videoImage)

                // 是否选中
                val selected = videoModel.isTvselected
                // isTvselected drives the selected state of selectedText on every bind, so a
                // recycled row reflects the current model.
                videoHolder.selectedText.isSelected = selected

                // set click listener
                val controller = ClickDispatcher(12, this, videoHolder)
                videoHolder.rootView.setOnClickListener(controller)
            }
            6 -> {
                val iconView : SortTabViewHolder = holder as SortTabViewHolder
                // This local list shadows the items field for the rest of the branch.
                val items = this.items as ArrayList<*>
                val selected = items[position] as ZongheBean
                val flag = selected.flag
                // A true flag marks the active tab with an orange label and a visible icon;
                // otherwise the label is grey and the icon hidden.
                if (!flag) {
                    iconView.label
                        .setTextColor(ContextCompat.getColor(context as Context, R.color.color_666))
                    iconView.icon.visibility = View.GONE
                } else {
                    iconView.label
                        .setTextColor(ContextCompat.getColor(context as Context, FrameworkR.color.orange_ff5900))
                    iconView.icon.visibility = View.VISIBLE
                }
                // 标题显示
                iconView
                    .label.text  = (items[position] as ZongheBean).zonghe
            }
            7 -> {
                val folderViewHolder = holder as FolderViewHolder
                // Folders come from context, the list set on this adapter, while items holds the
                // dispatcher.
                val folder = (context as ArrayList<*>)[position] as LocalMediaFolder
                val name = folder.folderName
                val imageNum = folder.folderTotalNum
                val imagePath = folder.firstImagePath
                val isChecked = folder.isSelectTag
                // INVISIBLE keeps the tag's space, so the row layout stays the same whether or not
                // the folder has selections.
                folderViewHolder.selectTag.visibility =
                    if (isChecked) View.VISIBLE else View.INVISIBLE
                run {
                    val mWindowholder = items as TypedDispatcher
                    val currentFolder = SelectorProviders.getInstance().selectorConfig.currentLocalMediaFolder
                    // A row is highlighted when its bucket id matches the dispatcher's current folder;
                    // with no current folder none is.
                    folderViewHolder.itemView.isSelected =
                        currentFolder != null && folder.bucketId == currentFolder.bucketId
                    // Audio folders get a fixed placeholder instead of a thumbnail.
                    if (PictureMimeType.isHasAudio(folder.firstMimeType)) {
                        folderViewHolder.firstImage.setImageResource(PictureR.drawable.ps_audio_placeholder)
                    } else {
                        // A thumbnail is loaded only when an image engine is configured and the
                        // item view's context passes assertValidRequest.
                        if (SelectorProviders.getInstance().selectorConfig.imageEngine != null) {
                            val context = folderViewHolder.itemView.context
                            if (ActivityCompatHelper.assertValidRequest(context)) {
                                // Decodes at 180 × 180 with a 0.5 size multiplier, so the bitmap
                                // is about 90 × 90 before the centre crop and 8dp rounded corners
                                // are applied.
                                Glide.with(context)
                                    .asBitmap()
                                    .load(imagePath)
                                    .override(180, 180)
                                    .sizeMultiplier(0.5f)
                                    .transform(
                                        CenterCrop(),
                                        RoundedCorners(
                                            com.blankj.utilcode.util.SizeUtils.dp2px(8f)
                                        )
                                    )
                                    .placeholder(PictureR.drawable.ps_image_placeholder)
                                    .into(folderViewHolder.firstImage)
                            }
                        }
                    }
                    // The title combines the folder name and its total count through the
                    // ps_camera_roll_num format string.
                    val firstTitle: String = folderViewHolder.itemView.context
                        .getString(
                            PictureR.string.ps_camera_roll_num,
                            name,
                            imageNum
                        )
                    folderViewHolder.folderName.setText(firstTitle)
                    // The click listener receives the adapter, the row position and the folder
                    // object itself.
                    folderViewHolder.itemView.setOnClickListener(
                        FolderClickListener(
                            this,
                            position,
                            folder
                        )
                    )
                }
            }

            else -> {
                //preview
                val mHolder = holder as BasePreviewHolder
                // In mode 8 context holds the preview event listener, which every bound holder receives.
                mHolder.setOnPreviewEventListener(context as BasePreviewHolder.OnPreviewEventListener?)
                // The bound item may be null, and bindData receives it as it is.
                var item: LocalMedia? = null
                if (position <= (items as List<*>).size) {
                    item = (items as List<*>)[position] as LocalMedia?
                }
                (extra as LinkedHashMap<Int, Any>)[position] = mHolder
                mHolder.bindData(item, position)
            }
        }
    }

    /**
     * In mode 8 the holder is told about detachment after RecyclerView's own handling. The cast
     * holds because that mode only creates BasePreviewHolder instances.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (viewType) {
            8 -> {
                val mediaHolder = holder as BasePreviewHolder
                super.onViewDetachedFromWindow(mediaHolder)
                mediaHolder.onViewDetachedFromWindow()
            }
            else -> super.onViewDetachedFromWindow(holder)
        }
    }

    /**
     * Mirrors the detach hook: in mode 8 the holder is notified after the superclass call, and
     * other modes run only the default.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (viewType) {
            8 -> {
                val mediaHolder = holder as BasePreviewHolder
                super.onViewAttachedToWindow(mediaHolder)
                mediaHolder.onViewAttachedToWindow()
            }
            else -> super.onViewAttachedToWindow(holder)
        }
    }
}
