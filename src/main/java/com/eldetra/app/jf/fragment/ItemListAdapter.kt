/*
 * A list adapter with two layouts, fixed by the constructor used. The Context-only constructor
 * shows a home goods list of FacGoodModel rows, and the MyCircleFragment constructor shows a
 * circle settings list of SimpleItem rows mixed with header spacers. newView inflates a row and
 * stores its view holder in the tag, and bindView later reads that tag back to fill the row.
 * getItemViewType and getViewTypeCount tell the list which rows can share recycled views.
 */
package com.eldetra.app.jf.fragment

import base.BaseListAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.fragment.circle.CircleIconViews
import com.eldetra.app.jf.fragment.circle.MyCircleFragment
import com.eldetra.app.jf.model.FacGoodModel
import com.eldetra.app.jf.model.SimpleItem
import image.ImageLoader
import app.util3.DeviceUtils
import views.ViewFinder

class ItemListAdapter : BaseListAdapter {
    /**
     * Set once by the constructor and read by every override to pick the home or circle branch.
     */
    val mode: Int
    lateinit var inflater: LayoutInflater

    constructor(c: Context) : super(c, 1) {
        this.mode = MODE_HOME
        this.inflater = LayoutInflater.from(c)
    }

    constructor(fragment: MyCircleFragment, c: Context) : super(c, 1) {
        this.mode = MODE_CIRCLE
        this.inflater = LayoutInflater.from(c)
    }

    override fun newView(context: Context, position: Int, root: ViewGroup): View {
        when (mode) {
            MODE_HOME -> {
                val view: View =
                    inflater.inflate(R.layout.style_category_item, root, false)
                val holder = ProductItemHolder()
                holder.coverImage = view.findViewById(R.id.img)
                holder.nameText = view.findViewById(R.id.title)
                holder.priceText = view.findViewById(R.id.price)
                holder.marketPriceText = view.findViewById(R.id.name)
                holder.flagImage = view.findViewById(R.id.goods_list_tehui)
                holder.countText = view.findViewById(R.id.goods_list_goods_tip)
                holder.badgeImage = view.findViewById(R.id.goods_list_video)
                view.tag = holder
                return view
            }

            else -> {
                // Header rows become a blank 10 dp spacer with no tag, and every other row
                // inflates setting_item with a CircleIconViews tag.
                if (getItemViewType(position) != TYPE_HEADER) {
                    val newView: View = inflater.inflate(R.layout.setting_item, root, false)
                    return bindSettingItem(newView)
                }
                return View(context).apply {
                    layoutParams =
                        AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            DeviceUtils.dpToPx(10, context)
                        )
                }
            }
        }
    }

    // Looks up the setting_item row views, fails on the first missing one and tags the row with its holder
    private fun bindSettingItem(n: View): LinearLayout {
        val arror = ViewFinder.findView(R.id.arror, n) as ImageView?
        val img = ViewFinder.findView(R.id.img, n) as ImageView?
        val leftMask = ViewFinder.findView(R.id.left_mask, n) as ImageView?
        val num = ViewFinder.findView(R.id.num, n) as TextView?
        val right = ViewFinder.findView(R.id.right, n) as TextView?
        val title = ViewFinder.findView(R.id.title, n) as TextView?
        if (arror == null || img == null || leftMask == null || num == null || right == null || title == null) {
            // Checks in the same order as the lookups above, so the error names the first view
            // that was not found.
            val missingId = when {
                arror == null -> R.id.arror
                img == null -> R.id.img
                leftMask == null -> R.id.left_mask
                num == null -> R.id.num
                right == null -> R.id.right
                else -> R.id.title
            }
            throw NullPointerException(
                "Missing required view with ID: " +
                        n.resources.getResourceName(missingId)
            )
        }
        val root = n as LinearLayout
        // Every circle row looks the same: arrow shown, img hidden and left_mask shown, with
        // left_mask used as the row icon.
        arror.visibility = View.VISIBLE
        img.visibility = View.GONE
        leftMask.visibility = View.VISIBLE
        // The mask view becomes the holder's icon view, so bindView sets the item's drawable on
        // left_mask rather than on img.
        root.tag = CircleIconViews(title, leftMask)
        return root
    }

    /**
     * In circle mode, a null item or a non-header item counts as TYPE_ITEM, and only items with
     * isHeader() give TYPE_HEADER.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            MODE_CIRCLE -> {
                val item = getItem(position) as SimpleItem?
                if (item != null && item.isHeader()) TYPE_HEADER else TYPE_ITEM
            }

            else -> super.getItemViewType(position)
        }
    }

    override fun getViewTypeCount(): Int {
        return when (mode) {
            // Two types keep spacer and setting rows in separate recycle pools, so a spacer is
            // never handed to bindView as a setting row. Both type values must stay below this
            // count.
            MODE_CIRCLE -> 2
            else -> super.getViewTypeCount()
        }
    }

    override fun bindView(v: View, context: Context, position: Int) {
        when (mode) {
            MODE_HOME -> {
                val item = getItem(position) as FacGoodModel?
                val holder = v.tag as ProductItemHolder
                // item!! throws if the position has no item.
                holder.nameText.text = item!!.goodsName
                holder.marketPriceText.text = "浏览量:" + item.hit
                holder.priceText.text = "¥" + item.goodsPrice
                // The title gets two lines only when there is no tip, is_pref is not 1 and there
                // is no video (video_id empty or "0"), because then no tip or badge takes space.
                // Otherwise it gets one line.
                if (TextUtils.isEmpty(item.tip) && item.getIs_pref() != 1) {
                    if ((!TextUtils.isEmpty(item.video_id) && TextUtils.equals(
                            "0",
                            item.video_id
                        )) || TextUtils.isEmpty(item.video_id)
                    ) {
                        holder.nameText.setLines(2)
                    } else {
                        holder.nameText.setLines(1)
                    }
                } else {
                    holder.nameText.setLines(1)
                }
                if (item.getIs_pref() == 1) {
                    holder.flagImage.setVisibility(View.VISIBLE)
                } else {
                    holder.flagImage.setVisibility(View.GONE)
                }
                if (!TextUtils.isEmpty(item.tip)) {
                    holder.countText.setVisibility(View.VISIBLE)
                    val drawable = GradientDrawable()
                    // tip_color is used only if it starts with "#" and parses. A value like
                    // "#12345" fails to parse and, like an empty or non-"#" value, falls back to
                    // #fd5902.
                    val tipColor = (if (!TextUtils.isEmpty(item.tip_color) && item.tip_color.startsWith("#"))
                        runCatching { Color.parseColor(item.tip_color) }.getOrNull() else null)
                        ?: Color.parseColor("#fd5902")
                    drawable.setStroke(DeviceUtils.dpToPx(1, mContext), tipColor)
                    holder.countText.setTextColor(tipColor)
                    holder.countText.background = drawable
                    holder.countText.setText(item.tip)
                } else {
                    holder.countText.setVisibility(View.GONE)
                }
                if (TextUtils.isEmpty(item.video_id) || TextUtils.equals(
                        "0",
                        item.video_id
                    )
                ) {
                    // The badge shows only for a non-empty video_id other than "0", the same test
                    // that limits the title to one line.
                    holder.badgeImage.setVisibility(View.GONE)
                } else if (!TextUtils.isEmpty(item.video_id) && !TextUtils.equals(
                        "0",
                        item.video_id
                    )
                ) {
                    holder.badgeImage.setVisibility(View.VISIBLE)
                }
                val contentLayoutParams =
                    holder.coverImage.layoutParams as RelativeLayout.LayoutParams
                // Two columns share the screen minus 30 dp. At 1080 px wide and density 3, (1080 −
                // 90) / 2 = 495 px, and the height is set equal, so the cover is square.
                contentLayoutParams.width =
                    (DeviceUtils.getScreenWidth(mContext) - DeviceUtils.dpToPx(30, mContext)) / 2
                contentLayoutParams.height = contentLayoutParams.width
                ImageLoader.loadWithPlaceholder(mContext, item.goodsImage, holder.coverImage)
            }
            else -> {
                // Header spacers have no tag, so they are skipped here rather than cast.
                val item = getItem(position) as SimpleItem?
                if (item != null && !item.isHeader()) {
                    val viewHolder = v.tag as CircleIconViews
                    viewHolder.titleView.setText(item.getTitle())
                    viewHolder.iconView.setImageResource(item.getDrawable())
                }
            }
        }
    }


    companion object {
        /**
         * The mode values are picked by the constructor; the type values are what getItemViewType
         * returns and must stay between 0 and getViewTypeCount() − 1.
         */
        private const val MODE_HOME = 0
        private const val MODE_CIRCLE = 1
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }
}
