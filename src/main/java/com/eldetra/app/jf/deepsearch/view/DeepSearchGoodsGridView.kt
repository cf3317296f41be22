/*
 * Shows a titled grid of goods backed by a deep-search view model that is shared across the
 * activity. The constructor reads the title from XML, binds the inflated list and two text views,
 * and requests data for that title. It then fills the grid from one of two live data streams,
 * chosen by whether the title equals a fixed literal. Tapping the second text repeats the request,
 * and tapping an item opens its detail screen.
 */
package com.eldetra.app.jf.deepsearch.view

import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SharedHolder
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.RecyclerView

import android.content.Context

import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.GoodsModel
import com.eldetra.app.jf.deepsearch.DeepSearchViewModel
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.binding2.RecyclerTwoTextBinding
import androidx.core.content.res.ResourcesCompat
import app.adapter2.StringUtils
import image.ImageLoader
import decoration.GridSpacingItemDecoration
import span.TextSpanStyle
import androidx.core.content.ContextCompat
import format.StringFormatter
import com.eldetra.app.jf.product.GoodsDetailActivity
import views.ViewFinder

class DeepSearchGoodsGridView : FrameLayout {

    var title: String = ""

    // Activity-scoped view model, resolved lazily on first access
    private val viewModelLazy: Lazy<DeepSearchViewModel>

    val viewModel: DeepSearchViewModel
        get() = viewModelLazy.value

    lateinit var adapter: GoodsAdapter

    lateinit var binding: RecyclerTwoTextBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The context must be an AppCompatActivity, or the cast throws; every grid in the same
        // activity gets the same view model and so shares its live data.
        viewModelLazy = (context as AppCompatActivity).viewModels<DeepSearchViewModel>()
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.DeepSearchGoodsGridView)
        try {
            // The title attribute is required: when it is absent, as with the one-argument
            // constructor where attrs is null, getString returns null and the !! throws, while
            // recycle still runs in finally.
            this.title = attributes.getString(R.styleable.DeepSearchGoodsGridView_title)!!
        } finally {
            attributes.recycle()
        }

        val layoutInflater =
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val root: View = layoutInflater.inflate(R.layout.grid_view_deep_search_goods, this, false)
        addView(root)
        // Bind the inflated layout; every required child view must be present
        var missingId = R.id.container
        val container = ViewFinder.findChildViewById(missingId, root) as RecyclerView?
        var titleView: TextView? = null
        var tvChange: TextView? = null
        // Each lookup runs only if the previous view was found, so missingId names the first
        // absent view when the check below throws.
        if (container != null) {
            missingId = R.id.title
            titleView = ViewFinder.findChildViewById(missingId, root) as TextView?
            if (titleView != null) {
                missingId = R.id.tv_change
                tvChange = ViewFinder.findChildViewById(missingId, root) as TextView?
            }
        }
        if (container == null || titleView == null || tvChange == null) {
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(missingId)
            )
        }
        // Throws ClassCastException if the layout root is not a RelativeLayout.
        root as RelativeLayout
        binding = RecyclerTwoTextBinding(container, titleView, tvChange)

        val titleText = title
        binding.firstText.text = titleText
        // The first request is made during construction, keyed by the title, and its result
        // reaches the grid only through the observers registered below.
        viewModel.requestChat(titleText)

        // The clicked item is found by position and its goods_id is passed to the detail screen.
        adapter = GoodsAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val goods = adapter.getItem(position) as GoodsModel
                GoodsDetailActivity.openGoodsDetailActivity(
                    view.context, goods.goods_id,
                )
            }
        }

        // The best-seller grid shows the goods picked from the sales list, every other grid the
        // quality list.
        viewModel.loadingLiveData.observe(this.context as AppCompatActivity) {
            // Observers follow the activity's lifecycle, not this view's. On this stream the data
            // is set even when it is null or empty.
            if (TextUtils.equals("畅销风向标", titleText)) {
                binding.recyclerView.apply {
                    // The qualified name is needed because inside recyclerView.apply a bare
                    // adapter would resolve to the RecyclerView's own adapter property.
                    this@DeepSearchGoodsGridView.adapter.setNewData(it)
                    visibility = View.VISIBLE
                }
            }
        }
        viewModel.errorLiveData.observe(this.context as AppCompatActivity) {
            // Grids with any other title ignore null or empty lists here, so they keep their
            // previous items.
            if (!TextUtils.equals("畅销风向标", titleText) && !it.isNullOrEmpty()) {
                binding.recyclerView.apply {
                    this@DeepSearchGoodsGridView.adapter.setNewData(it)
                    visibility = View.VISIBLE
                }
            }
        }

        binding.secondText.setOnClickListener {
            viewModel.requestChat(titleText)
        }

        binding.recyclerView.apply {
            // The spacing is 9dp converted to pixels, and the 3 matches the divisor used for the
            // image height in the adapter.
            addItemDecoration(
                GridSpacingItemDecoration(3, SizeUtils.dp2px(9f), false)
            )
            adapter = this@DeepSearchGoodsGridView.adapter
        }
    }

    inner class GoodsAdapter :
        BaseQuickAdapter<GoodsModel, BaseViewHolder>(R.layout.item_deep_search_goods_grid) {
        public override fun convert(helper: BaseViewHolder, item: GoodsModel) {
            val iv = helper.getView<ImageView>(R.id.iv_goods_img)
            ImageLoader.load(item.goods_image, iv)
            val rlImg = helper.getView<RelativeLayout>(R.id.rl_goods_img)

            val lp = rlImg.layoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The height comes from splitWidth with 66, the screen width in pixels and 3, while
            // the width fills the cell.
            lp.height = StringFormatter.splitWidth(66f, ScreenUtils.getScreenWidth(), 3)
            val tvName = helper.getView<TextView>(R.id.tv_goods_name)
            tvName.text = item.goods_name
            val tvPrice = helper.getView<TextView>(R.id.tv_price_tag)
            // With price empty and goods_price "19.9", the tag shows 19.9 after the currency
            // prefix; with both empty it shows only the prefix.
            val price =
                if (!TextUtils.isEmpty(item.price)) item.price
                else if (!TextUtils.isEmpty(item.goods_price)) item.goods_price
                else ""
            SharedHelpers.setPrefixedText("￥ ", price, tvPrice)
            val tvGoodsDesc = helper.getView<TextView>(R.id.tv_goods_description)

            var builder: CharSequence?
            val rangeIsNotEmpty = !TextUtils.isEmpty(item.range)
            // A non-empty range gives a label and the range in two colours; otherwise the line
            // shows view_value joined to a fixed suffix.
            if (rangeIsNotEmpty) {
                builder = SharedHolder(1).run {
                    append(
                        TextSpanStyle("捡漏指数 ").apply {
                            color = ContextCompat.getColor(mContext, R.color.color_ba4629)
                        }
                    )
                    append(
                        TextSpanStyle(item.range).apply {
                            color = ContextCompat.getColor(mContext, R.color.color_ff193c)
                        }
                    )
                    build()
                }
            } else {
                builder = StringUtils.concat(item.view_value, "人正在追捧")
            }
            tvGoodsDesc.text = builder
            val drawable = if (rangeIsNotEmpty) {
                ResourcesCompat.getDrawable(
                    mContext.resources,
                    R.drawable.icon_broken_line,
                    null
                )?.apply {
                    // setCompoundDrawables draws with the bounds as given, and a fresh drawable
                    // has empty bounds, so they are set to its minimum size.
                    setBounds(0, 0, minimumWidth, minimumHeight)
                }
            } else {
                null
            }
            // The icon and padding are set on both branches because holders are reused, so a cell
            // without a range clears an icon left by an earlier item.
            tvGoodsDesc.setCompoundDrawables(
                drawable,
                null, null, null
            )
            tvGoodsDesc.compoundDrawablePadding = if (rangeIsNotEmpty) SizeUtils.dp2px(2f) else 0
        }
    }
}
