/*
 * Drives three unrelated RecyclerView lists from one adapter. The constructor used fixes the mode,
 * and every override branches on it. The untyped fields host, items, inflater and cellSize mean
 * different things per mode, so each branch casts them to what its constructor or caller stored.
 * In mode 0, host maps header positions to Int values: getItemViewType and onBindViewHolder use it
 * to tell headers from body rows, and resolvePosition turns a body position into the value of its
 * header and an offset. onCreateViewHolder builds and styles holders per view type, and
 * onBindViewHolder fills them and sets span and visibility.
 */
package com.eldetra.app.jf.fragment

import app.adapter2.ImageCheckViewHolder
import app.adapter2.StoreAddressViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYCustomGoodsActivity
import com.eldetra.app.jf.bean.StoreAddressBean
import com.eldetra.app.jf.model.SimpleItem
import com.eldetra.app.jf.packaging.activity.ClickDispatcher
import com.bumptech.glide.Glide
import com.evvevik.app.framework.R as FrameworkR
import com.xiaomi.push.O_2
import app.util3.DeviceUtils

/**
 * Adapter whose behaviour is chosen by [breaks]: 0 for [SiteDetailFragment],
 * 1 for a checkable image list, any other value for a store list.
 */
class MultiTypeAdapter private constructor(breaks: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Mode 0 keeps an ArrayMap of header positions here and mode 1 keeps the FragmentActivity. The
     * store mode casts it to JYCustomGoodsActivity, so it must be assigned before views are
     * created.
     */
    var host: Any? = null
    /**
     * Mode 1 and the store mode read an ArrayList here; the no-argument store constructor leaves
     * it null, so it must be assigned before getItemCount runs.
     */
    var items: Any? = null
    /**
     * A LayoutInflater in mode 0, but the store mode casts it to O_2 and hands it to each holder
     * as its callback.
     */
    var inflater: Any? = null
    /**
     * Pixel width of a cell in modes 0 and 1; the store mode instead compares it with
     * R.id.custom_goods_store_rl.
     */
    var cellSize = 0
    val breaks = breaks

    /**
     * In mode 0, positions that are keys of host become BODY_SPAN_TYPE headers and all others
     * become -1 body rows; these are the two types onCreateViewHolder handles. Other modes use the
     * single default type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (breaks) {
            0 -> {
                val localHost = host as ArrayMap<Int, Int>
                val o = localHost.get(position)
                when (o != null) {
                    true -> BODY_SPAN_TYPE
                    else -> {
                        resolvePosition(position)
                        -1
                    }
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (breaks) {
            1 -> {
                val holder = holder as ImageCheckViewHolder
                val item = (items as ArrayList<SimpleItem>)[position]
                val imageView = holder.imageView
                // item.title is passed to Glide as the image source, and R.mipmap.image_load is
                // shown if loading fails.
                Glide.with(imageView.context).load(item.title).error(R.mipmap.image_load).centerCrop().into(imageView)
                val selected = item.isChecked
                // The check view's selected state mirrors isChecked on every bind, so recycled
                // holders take the state of their new item.
                holder.checkView.isSelected = selected
                // Clicks go through ClickDispatcher, which receives this adapter and the holder.
                holder.clickView.setOnClickListener(ClickDispatcher(7, this, holder))
            }
            0 -> {
                // Stays null when the item view has neither Grid nor Staggered params, and then no
                // full-span flag is set.
                var params: StaggeredGridLayoutManager.LayoutParams? = null
                val layoutParams = holder.itemView.layoutParams
                // GridLayoutManager params are replaced by new staggered params (MATCH_PARENT width,
                // WRAP_CONTENT height). Existing staggered params are edited in place.
                when (layoutParams is GridLayoutManager.LayoutParams) {
                    true ->
                        params = StaggeredGridLayoutManager.LayoutParams(-1, -2)
                    else -> if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                        params = layoutParams
                    }
                }
                val localHost = host as ArrayMap<Int, Int>

                // Keys of host mark header rows, which are made full span; every other row is set
                // to a single span.
                when (localHost.get(position) != null) {
                    true -> {
                        if (params != null) {
                            params.isFullSpan = true
                        }
                        holder as GoodsViewHolder
                        // Binding a header row is not supported.
                        throw NullPointerException()
                    }
                    else -> {
                        if (params != null) {
                            params.isFullSpan = false
                        }
                        // resolve[0] is the value under the nearest header key below position.
                        // With host {0→5, 4→0}, position 6 gives [0, 1], so that row takes the
                        // zero branch and hides its views.
                        val resolve: IntArray = resolvePosition(position)
                        val type = resolve[0]
                        val gvh = holder as GoodsViewHolder
                        val icon = gvh.icon!!
                        val title = gvh.name!!
                        val price = gvh.price!!
                        when (type != 0) {
                            true -> {
                                price.visibility = View.VISIBLE
                                title.visibility = View.VISIBLE
                                icon.visibility = View.VISIBLE
                                // Binding rows of a non-zero section is not supported.
                                throw NullPointerException()
                            }
                            else -> {
                                price.visibility = View.GONE
                                title.visibility = View.GONE
                                icon.visibility = View.GONE
                                // Needed so that a freshly built replacement for GridLayoutManager params
                                // actually reaches the view.
                                if (params != null) {
                                    holder.itemView.layoutParams = params
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val holder = holder as StoreAddressViewHolder
                val items = this.items as ArrayList<StoreAddressBean>
                holder.nameView!!.text = items[position].storeName
                // The name always shows. The address text is set only when cellSize equals
                // R.id.custom_goods_store_rl; otherwise the image and address views are hidden.
                when (cellSize != R.id.custom_goods_store_rl) {
                    false ->
                        holder.addressView!!.text = items[position].takeAddress
                    else -> {
                        holder.imageView!!.visibility = View.GONE
                        holder.addressView!!.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        return when (breaks) {
            1 -> {
                // Inflating through host needs the FragmentActivity constructor to have set it.
                val view = LayoutInflater.from(host as FragmentActivity)
                        .inflate(R.layout.img_check, parent, false)
                ImageCheckViewHolder(
                        this@MultiTypeAdapter, view
                )
            }
            0 -> {
                val view: View = (this@MultiTypeAdapter.inflater as LayoutInflater).inflate(
                        when (viewType) {
                            BODY_SPAN_TYPE -> R.layout.shop_type_item_layout
                            -1 -> R.layout.site_detail_item
                            else -> 0
                        }, parent, false)
                val holder = GoodsViewHolder(view)
                holder.container = view
                val context: Context = view.context
                when (viewType) {
                    -1 -> {
                        // Body rows get a square icon of cellSize pixels on each side.
                        val icon = view.findViewById<ImageView>(R.id.img)!!
                        holder.icon = icon
                        icon.layoutParams = LinearLayout.LayoutParams(
                                cellSize,
                                cellSize
                        )
                        holder.name = view.findViewById<TextView>(R.id.price)
                        holder.price = view.findViewById<TextView>(R.id.title)
                        view.setOnClickListener(holder)
                    }
                    BODY_SPAN_TYPE -> {
                        // Header rows put the name view in the price slot and style it with
                        // dpToPx(2) padding, 12 sp text and the framework search gray color. Left
                        // and right stay INVISIBLE, so they keep their space, while line is GONE.
                        val nameView = view.findViewById<TextView>(R.id.name)!!
                        holder.price = nameView
                        val namePadding: Int = DeviceUtils.dpToPx(2, context)
                        nameView.setPadding(
                                namePadding,
                                namePadding,
                                namePadding,
                                namePadding
                        )
                        nameView.setTextSize(12.0f)
                        nameView.setTextColor(context.resources.getColor(FrameworkR.color.search_gray_bg))
                        view.findViewById<View>(R.id.left)!!.visibility = View.INVISIBLE
                        view.findViewById<View>(R.id.right)!!.visibility = View.INVISIBLE
                        view.findViewById<View>(R.id.line)!!.visibility = View.GONE

                        // A vertical block with a full-width image and a line of text is appended
                        // under the inflated content; the root view must be a LinearLayout for the
                        // cast that adds it.
                        val layout = LinearLayout(context)
                        layout.orientation = LinearLayout.VERTICAL
                        val image = ImageView(context)
                        // Image height keeps a 336:670 ratio to screen width; on a 1080-px screen
                        // it is 1080*336/670 = 541 after integer division.
                        val imageHeight: Int = DeviceUtils.getScreenWidth(context) * 336 / 670
                        val imageParams = LinearLayout.LayoutParams(-1, imageHeight)
                        image.scaleType = ImageView.ScaleType.FIT_XY
                        image.layoutParams = imageParams
                        layout.addView(image)
                        val textParams = LinearLayout.LayoutParams(
                                -1,
                                -2
                        )
                        val text = TextView(context)
                        text.setTextSize(14.0f)
                        text.gravity = 17
                        text.layoutParams = textParams
                        val textPadding: Int = DeviceUtils.dpToPx(5, context)
                        text.setPadding(textPadding, textPadding, textPadding, textPadding)
                        text.setTextColor(-1)
                        layout.addView(text)
                        holder.mainView = view.findViewById<View>(R.id.main)
                        (view as LinearLayout).addView(layout)
                    }
                }
                holder
            }
            else -> {
                // The store mode inflates through host as a JYCustomGoodsActivity and takes its
                // callback from inflater; the holder itself handles row clicks.
                val gene = LayoutInflater.from(host as JYCustomGoodsActivity).inflate(
                        R.layout.store_pop_window_item,
                        parent,
                        false
                )
                val callback = inflater as O_2
                val storeAddressViewHolder = StoreAddressViewHolder(gene)
                storeAddressViewHolder.nameView = gene.findViewById<TextView>(R.id.item_name)
                storeAddressViewHolder.addressView = gene.findViewById<TextView>(R.id.item_address)
                storeAddressViewHolder.imageView = gene.findViewById<ImageView>(R.id.iv_img)
                storeAddressViewHolder.callback = callback
                gene.setOnClickListener(storeAddressViewHolder)
                storeAddressViewHolder
            }
        }
    }

    override fun getItemCount(): Int {
        return when (breaks) {
            0 -> {
                run {
                    val localHost = host as ArrayMap<Int, Int>?
                    localHost!!.clear()
                    return 0
                }
            }
            // The image and store modes report the size of items. The non-null cast fails if items
            // was never assigned.
            1 -> {
                with(items as ArrayList<SimpleItem>) {
                    return size
                }
            }
            else -> {
                with(items as ArrayList<StoreAddressBean>) {
                    return size
                }
            }
        }
    }

    /**
     * Store mode; host, items, inflater and cellSize keep their defaults until the caller assigns
     * them.
     */
    constructor() : this(2)

    constructor(host: FragmentActivity) :
            this(1) {
        this.host = host
        items = ArrayList<SimpleItem>()
        // Three cells across after spacing: if getScreenWidth returns 1080 and dpToPx(40) returns
        // 120, cellSize is (1080 - 120) / 3 = 320.
        cellSize = (DeviceUtils.getScreenWidth(host) - DeviceUtils.dpToPx(40, host)) / 3
    }

    constructor(fragment: SiteDetailFragment, context: Context) :
            this(0) {
        // Starts with an empty header map, so no position counts as a header until keys are added.
        host = ArrayMap<Int, Int>()
        DeviceUtils.dpToPx(10, context)
        inflater = LayoutInflater.from(context)
        val screenWidth: Int = DeviceUtils.getScreenWidth(context)
        val margin: Int = DeviceUtils.dpToPx(30, context)
        // Two cells across: with width 1080, dpToPx(5) = 15 and dpToPx(30) = 90, cellSize is (1080
        // - (60 + 90)) / 2 = 465.
        cellSize = (screenWidth - (DeviceUtils.dpToPx(5, context) * 4 + margin)) / 2
    }

    /**
     * Returns the value stored under the last key below [position] and the offset of [position] after that key.
     */
    fun resolvePosition(position: Int): IntArray {
        // key starts at -1, so a position with no header key below it looks up -1, and the Int
        // cast fails unless that key exists.
        var key = -1
        // Holds the map's own lock while scanning. The loop stops at the first key not below
        // position, so it relies on keys iterating in ascending order; with keys {0, 4}, position
        // 2 picks key 0 and returns [value of 0, 1].
        synchronized(host!!) {
            for (i in (host as ArrayMap<Int, Int>).keys)
                when (position > i) {
                    true -> key = i
                    else -> break
                }
            return intArrayOf(
                    (host as ArrayMap<Int, Int>).get(key) as Int,
                    position - key - 1
            )
        }
    }

    companion object {
        /**
         * The header view type, kept apart from -1, which is the type of body rows.
         */
        val BODY_SPAN_TYPE = -2
    }

    /** The grid this adapter is laid out in; SiteDetailFragment sets it with its span lookup. */
    var layoutManager: RecyclerView.LayoutManager? = null
}
