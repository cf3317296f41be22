/*
 * Binds one of five row kinds into a RecyclerView, with the kind fixed for the whole adapter by
 * the constructor's viewType rather than chosen per item. onCreateViewHolder inflates the layout
 * and holder for that kind, and onBindViewHolder casts both the holder and each element of items
 * to the matching types, so items must hold only that kind's model type. Headline rows turn
 * second-based timestamps into relative times and show at most one badge. Image rows size their
 * pictures from the screen width, auction rows highlight the first record, and goods rows show up
 * to two attributes. Row taps go to ClickDispatcher or VrStoreClickListener.
 */
package app.adapter2

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.fabric.adapter.GoodsViewHolder
import app.util.DateUtil
import app.util3.DeviceUtils
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.TouTiaoBean
import com.eldetra.app.jf.model.AuPriceListModel
import com.eldetra.app.jf.model.MianliaoGoodsModel
import com.eldetra.app.jf.model.VRStoreModel
import com.eldetra.app.jf.packaging.activity.ClickDispatcher
import image.ImageLoader
import java.util.ArrayList
import java.util.Date

// viewType picks the row kind: 0 auction record, 1 headline, 2 headline with images, 3 VR store, otherwise fabric goods.
class MultiTypeAdapter(val context: Context, val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The caller fills this list and changes it in place, so it must notify the adapter after each
     * change.
     */
    val items = ArrayList<Any>()
    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            1 -> {
                holder as TouTiaoViewHolder
                val bean = items[position] as TouTiaoBean
                val context = context
                // The banner is the screen width less 20dp, with height at a 355:180 ratio. For
                // example, a 1080px screen with 20dp = 60px gives 1020 wide and 1020*180/355 = 517
                // tall (integer division).
                val imgWidth = DeviceUtils.getScreenWidth(context) - DeviceUtils.dpToPx(20, context)
                val imgHeight = imgWidth * 180 / 355
                // -1 is MATCH_PARENT, so the width fills the parent and only the height is fixed.
                val layout = FrameLayout.LayoutParams(-1, imgHeight)
                holder.image1.layoutParams = layout
                // This kind uses only the first image slot; the other two are hidden because the
                // layout is shared with the multi-image kind.
                holder.image1.visibility = View.VISIBLE
                holder.image2.visibility = View.GONE
                holder.image3.visibility = View.GONE
                ImageLoader.load(bean.img, holder.image1)
                holder.title.text = bean.title
                // addtime is in seconds, and multiplying by 1000 gives the milliseconds that Date
                // expects; for example, 60 becomes 60000.
                holder.time.text = DateUtil.timeAgo(Date(bean.addtime.toLong() * 1000))
                holder.root.setOnClickListener(ClickDispatcher(8, this, holder))
                // isTop "1" wins over icon. Otherwise icon "1", "3" or "4" picks a badge, and any
                // other value, null included, hides it. Every branch sets visibility because a
                // recycled holder keeps the previous row's state.
                val isTop = TextUtils.equals(bean.isTop, "1")
                val sign = holder.sign
                if (isTop) {
                    sign.visibility = View.VISIBLE
                    sign.setBackgroundResource(R.drawable.bg_toutiao_item_top)
                    sign.text = "置顶"
                } else if (TextUtils.equals(bean.icon, "1")) {
                    sign.visibility = View.VISIBLE
                    sign.setBackgroundResource(R.drawable.bg_toutiao_item_recommend)
                    sign.text = "推荐"
                } else if (TextUtils.equals(bean.icon, "3")) {
                    sign.visibility = View.VISIBLE
                    sign.setBackgroundResource(R.drawable.bg_toutiao_item_hot)
                    sign.text = "热卖"
                } else if (TextUtils.equals(bean.icon, "4")) {
                    sign.visibility = View.VISIBLE
                    sign.setBackgroundResource(R.drawable.bg_toutiao_item_cream)
                    sign.text = "精华"
                } else {
                    sign.visibility = View.GONE
                }
            }
            0 -> {
                holder as AuctionRecordViewHolder
                val model = items[position] as AuPriceListModel
                // The bidder column shows the record's mobile field.
                holder.nameText.text = model.mobile
                // Seconds are converted to milliseconds and shown as month-day and 24-hour time.
                holder.timeText.text = DateUtil.formatTimestamp(
                    model.addtime.toLong() * 1000,
                    "MM-dd HH:mm:ss")
                holder.priceText.text = String.format("¥%s", model.price)
                // Backgrounds alternate by position: even rows use the topbar color and odd rows
                // white.
                val color = context.resources.getColor(
                    if (position % 2 == 0) R.color.pickerview_bg_topbar else com.evvevik.app.framework.R.color.white)
                holder.itemView.setBackgroundColor(color)
                // Position 0 counts as the leading record and is drawn in orange with the leading
                // label. Every later row gets grey and the other label, so items must arrive with
                // the current lead first.
                if (position == 0) {
                    val color1 = Color.parseColor("#FD5902")
                    holder.statusText.text = "领先"
                    holder.nameText.setTextColor(color1)
                    holder.statusText.setTextColor(color1)
                    holder.timeText.setTextColor(color1)
                    holder.priceText.setTextColor(color1)
                    // When the record's store_id equals the signed-in account's appid, the own-bid
                    // suffix is appended. The ?. passes null instead of throwing when there is no
                    // account.
                    if (TextUtils.equals(model.store_id, JFApplication.getInstance().account?.appid)) {
                        holder.nameText.text = model.mobile + "(自己)"
                    }
                } else {
                    val color1 = Color.parseColor("#666666")
                    holder.statusText.text = "出局"
                    holder.nameText.setTextColor(color1)
                    holder.statusText.setTextColor(color1)
                    holder.timeText.setTextColor(color1)
                    holder.priceText.setTextColor(color1)
                }
            }
            2 -> {
                holder as TouTiaoImageViewHolder
                val bean = items[position] as TouTiaoBean
                // The number of imgArr entries picks the layout: one gives a full-width banner,
                // two or three give equal thumbnails, and zero or more than three hides all
                // images.
                val imgCount = bean.imgArr.size
                val context = context
                when (imgCount) {
                    1 -> {
                        // Same banner sizing as the single-image kind: screen width less 20dp, at
                        // a 355:180 ratio.
                        val imgWidth = DeviceUtils.getScreenWidth(context) - DeviceUtils.dpToPx(20, context)
                        val imgHeight = imgWidth * 180 / 355
                        val layout = FrameLayout.LayoutParams(-1, imgHeight)
                        holder.img1.layoutParams = layout
                        holder.img1.visibility = View.VISIBLE
                        holder.img2.visibility = View.GONE
                        holder.img3.visibility = View.GONE
                        ImageLoader.load(bean.imgArr[0], holder.img1)
                    }
                    2 -> {
                        holder.img1.visibility = View.VISIBLE
                        holder.img2.visibility = View.VISIBLE
                        holder.img3.visibility = View.GONE
                        val screenWidth = DeviceUtils.getScreenWidth(context)
                        // Thumbnails split the screen width less 30dp into thirds at a 115:74
                        // ratio, even when there are only two. For example, a 1080px screen at 3x
                        // density gives (1080-90)/3 = 330 wide and 330*74/115 = 212 tall.
                        val width = (screenWidth - DeviceUtils.dpToPx(30, context)) / 3
                        val height = (width * 74 / 115)
                        val layout = FrameLayout.LayoutParams(width, height)
                        holder.img1.layoutParams = layout
                        layout.leftMargin = DeviceUtils.dpToPx(5, context)
                        holder.img2.layoutParams = layout
                        holder.img3.layoutParams = layout
                        ImageLoader.load(bean.imgArr[0], holder.img1)
                        ImageLoader.load(bean.imgArr[1], holder.img2)
                    }
                    3 -> {
                        holder.img1.visibility = View.VISIBLE
                        holder.img2.visibility = View.VISIBLE
                        holder.img3.visibility = View.VISIBLE
                        val screenWidth = DeviceUtils.getScreenWidth(context)
                        val width = (screenWidth - DeviceUtils.dpToPx(30, context)) / 3
                        val height = (width * 74 / 115)
                        val layout = FrameLayout.LayoutParams(width, height)
                        holder.img1.layoutParams = layout
                        layout.leftMargin = DeviceUtils.dpToPx(5, context)
                        holder.img2.layoutParams = layout
                        holder.img3.layoutParams = layout
                        ImageLoader.load(bean.imgArr[0], holder.img1)
                        ImageLoader.load(bean.imgArr[1], holder.img2)
                        ImageLoader.load(bean.imgArr[2], holder.img3)
                    }
                    else -> {
                        holder.img1.visibility = View.GONE
                        holder.img2.visibility = View.GONE
                        holder.img3.visibility = View.GONE
                    }
                }
                holder.title.text = bean.title
                // Unlike the single-image kind, this kind also fills a hit count line.
                holder.hit.text = StringUtils.concat(bean.hit, "浏览")
                holder.time.text = DateUtil.timeAgo(Date(bean.addtime.toLong() * 1000))
                // This kind sets its click on itemView with code 10, while the single-image kind
                // uses root with code 8.
                holder.itemView.setOnClickListener(ClickDispatcher(10, this, holder))
                // Same badge precedence as the single-image kind: isTop first, then icon "1", "3"
                // or "4", else hidden.
                val isTop = TextUtils.equals(bean.isTop, "1")
                val sign = holder.sign
                if (isTop) {
                    sign.visibility = View.VISIBLE
                    sign.setBackgroundResource(R.drawable.bg_toutiao_item_top)
                    sign.text = "置顶"
                } else if (TextUtils.equals(bean.icon, "1")) {
                    sign.visibility = View.VISIBLE
                    sign.setBackgroundResource(R.drawable.bg_toutiao_item_recommend)
                    sign.text = "推荐"
                } else if (TextUtils.equals(bean.icon, "3")) {
                    sign.visibility = View.VISIBLE
                    sign.setBackgroundResource(R.drawable.bg_toutiao_item_hot)
                    sign.text = "热卖"
                } else if (TextUtils.equals(bean.icon, "4")) {
                    sign.visibility = View.VISIBLE
                    sign.setBackgroundResource(R.drawable.bg_toutiao_item_cream)
                    sign.text = "精华"
                } else {
                    sign.visibility = View.GONE
                }
            }
            3 -> {
                holder as StoreVrViewHolder
                val model = items[position] as VRStoreModel
                ImageLoader.loadWithFallback(context, model.logo, holder.vrLogo, R.drawable.vr_store_default)
                // Phone and address are always prefixed with a label, even when the field is
                // empty.
                holder.vrPhone.text = String.format("电话: %s", model.tel)
                holder.vrAddress.text = String.format("地址: %s", model.address)
                // The youxuan icon shows only when is_youxuan is exactly "1"; visibility is set
                // both ways for recycled rows.
                if (TextUtils.equals(model.is_youxuan, "1")) {
                    holder.youxuanIcon.visibility = View.VISIBLE
                } else {
                    holder.youxuanIcon.visibility = View.GONE
                }
                holder.vrName.text = model.tname
                // The check button and the whole row get separate listeners, told apart by the
                // last argument, 0 or 1.
                holder.checkVr.setOnClickListener(VrStoreClickListener(this, holder, 0))
                holder.rootView.setOnClickListener(VrStoreClickListener(this, holder, 1))
            }
            else -> {
                holder as GoodsViewHolder
                val model = items[position] as MianliaoGoodsModel
                // An empty or null goods_store_price hides the whole price block, so a bare
                // currency sign never shows.
                if (TextUtils.isEmpty(model.goods_store_price)) {
                    holder.priceLayout.visibility = View.GONE
                } else {
                    holder.priceLayout.visibility = View.VISIBLE
                    holder.priceView.text = String.format("¥%s", model.goods_store_price)
                }
                ImageLoader.load(model.goods_image, holder.imageView)
                ImageLoader.load(model.col_img, holder.bgImageView)
                holder.titleView.text = model.goodsname
                // attr_list drives two label rows. An empty list hides both, one entry shows only
                // the first row, and two or more show the first two entries and ignore the rest.
                val attrSize = model.attr_list.size
                if (attrSize != 0) {
                    val menfuView = holder.menfuView
                    val menfuHeadView = holder.menfuHeadView
                    if (attrSize != 1) {
                        holder.menfuLayout.visibility = View.VISIBLE
                        holder.miduLayout.visibility = View.VISIBLE

                        menfuHeadView.text = model.attr_list.get(0).attr_name + ": "
                        menfuView.text = model.attr_list.get(0).attr_value
                        if (model.attr_list.size >= 2) {
                            holder.miduHeadView.text = StringUtils.concat(model.attr_list.get(1).attr_name, ": ")
                            holder.miduView.text = model.attr_list.get(1).attr_value
                        }
                    } else {
                        holder.menfuLayout.visibility = View.VISIBLE
                        holder.miduLayout.visibility = View.GONE
                        menfuHeadView.text = model.attr_list.get(0).attr_name + ": "
                        menfuView.text = model.attr_list.get(0).attr_value
                    }
                } else {
                    holder.menfuLayout.visibility = View.GONE
                    holder.miduLayout.visibility = View.GONE
                }
                // Unlike the headline kinds, the holder is passed before the adapter here.
                holder.itemView.setOnClickListener(ClickDispatcher(15, holder, this))
            }
        }
    }

    /**
     * The viewType parameter is ignored and this.viewType decides; since getItemViewType is not
     * overridden, every row uses the same holder. The two headline kinds inflate the same layout
     * with different holders, and any value other than 0 to 3 falls through to the goods layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            1 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_line_loutiao, parent, false)
                return TouTiaoViewHolder(view)
            }
            0 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_auction_record, parent, false)
                return AuctionRecordViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_line_loutiao, parent, false)
                return TouTiaoImageViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.goods_list_vr_item, parent, false)
                return StoreVrViewHolder(view)
            }
        }
        val view = LayoutInflater.from(context).inflate(R.layout.item_mianliao_goods, parent, false)
        return GoodsViewHolder(view)
    }
}
