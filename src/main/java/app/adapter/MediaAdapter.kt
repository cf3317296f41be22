/*
 * A RecyclerView adapter that runs in one of two fixed modes, picked by the constructor used. Mode
 * 0 shows a list of image paths as thumbnails and highlights one of them. Mode 1 shows goods cards
 * built from FineGoodModel entries. onCreateViewHolder, getItemCount and onBindViewHolder each
 * branch on mode, so holder type, item type and layout must all agree for a given mode. In mode 0
 * the highlighted row is whichever position equals centerOffset, so changing centerOffset changes
 * which row is marked the next time rows are bound.
 */
package app.adapter

import android.content.Context
import android.graphics.ColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.adapter2.DeletePublishContinuation
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.utils.ActivityCompatHelper
import app.util3.DeviceUtils

import format.PriceFormatter
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import image.ImageLoader

import com.eldetra.app.jf.model.FineGoodModel
import com.bumptech.glide.Glide
import com.eldetra.app.jf.R

class MediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set to 0 by the list constructor and 1 by the context constructor, and never changed
     * afterwards.
     */
    val mode : Int;
    /**
     * Set only in mode 1, where onCreateViewHolder casts it to Context to inflate the goods
     * layout.
     */
    var context: Any? = null;
    /**
     * Mode 0 elements are cast to String and mode 1 elements to FineGoodModel, so mixing types
     * fails at bind time.
     */
    val items: ArrayList<Any>?;

    /**
     * Keeps the caller's list reference as given, which may be null.
     */
    constructor(items : ArrayList<Any>?) :  super() {
        this.items = items;
        mode = 0;
    }

    /// 商品列表
    constructor( context : Context) : super() {
        mode = 1;
        this.context = context;
        // Mode 1 starts with an empty list, so getItemCount's non-null assertion holds.
        items = ArrayList();
        // Example: if the screen is 1080 px and dpToPx returns 90 for 30dp, screenWidth is 990 and
        // centerOffset becomes 495.
        var screenWidth = DeviceUtils.getScreenWidth(context) - DeviceUtils.dpToPx(30, context) ;
        var padding = DeviceUtils.dpToPx(10, context)
        centerOffset = screenWidth / 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            //图片
            0 -> {
                // This branch returns from the function directly, skipping the when's value.
                var itemView = LayoutInflater.from(parent.context).inflate(R.layout.ucrop_gallery_adapter_item, parent, false)
                var attr = SecondAttrItem(itemView);
                // Both non-null assertions throw if the layout lacks these ids.
                attr.photo = itemView.findViewById<ImageView>(R.id.iv_photo)!!
                attr.selectIndicator = itemView.findViewById<View>(R.id.view_current_select)!!
                return attr
            }
            else -> {
                // Reached only when mode is 1, the only case where context is set.
                var view = LayoutInflater.from(context as Context).inflate( com.eldetra.app.jf.R.layout.fine_goods_item, parent, false)
                DeletePublishContinuation(this, view)
            }
        }
    }




    override fun getItemCount(): Int {
        return when (mode) {
            //图片
            0->this.items?.size ?: 0
            else -> this.items!!.size
        }
    }

    //mode 0 中与 position 比较以高亮选中项；mode 1 中为 (屏宽 - 30dp) / 2
    var centerOffset: Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            //图片
            0 -> {
                var attr = holder as SecondAttrItem;
                var vp = this.items!![position] as String;
                // The image loads only if the selector has an image engine configured and the
                // context can take a request; otherwise a recycled holder keeps whatever photo it
                // showed before.
                if (SelectorProviders.getInstance().selectorConfig.imageEngine != null && ActivityCompatHelper.assertValidRequest(attr.itemView.context)) {
                    Glide.with(attr.itemView.context).load(vp).override(180, 180).into(attr.photo);
                }
                //当前选中项高亮
                var filter : ColorFilter?;
                // Example: with centerOffset 2, row 2 gets the visible indicator and the 80 tint,
                // and every other row gets the 20 tint with the indicator hidden. Both branches
                // set visibility because holders are reused.
                if (centerOffset == position) {
                    attr.selectIndicator.setVisibility(View.VISIBLE);
                    filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(attr.itemView.context, R.color.ucrop_color_80), BlendModeCompat.SRC_ATOP)
                } else {
                    filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(attr.itemView.context, R.color.ucrop_color_20), BlendModeCompat.SRC_ATOP)
                    attr.selectIndicator.setVisibility(View.GONE);
                }
                attr.photo.setColorFilter(filter);
                // A fresh listener is made on every bind, tied to this adapter and holder.
                attr.itemView.setOnClickListener(BannerPageChangeListener(this, attr))
            }
            else-> {
                var vh = holder as DeletePublishContinuation;
                var dto = this.items!![position] as FineGoodModel;
                // Stores the bound model on the view so code that holds the view can read it back.
                vh.itemView.tag = dto;
                ImageLoader.load(dto.wg_image, vh.image);
                vh.title.text = dto.wg_title;
                vh.collectCount.text = PriceFormatter.concat("收藏", dto.wg_shoucang_num);
                vh.likeCount.text = PriceFormatter.concat("点赞", dto.wg_love_num)
            }
        }
    }
}
