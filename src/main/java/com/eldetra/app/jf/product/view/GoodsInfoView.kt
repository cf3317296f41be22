package com.eldetra.app.jf.product.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.eldetra.app.jf.R

/**
 * The view-count line of the product detail page: two labels that ProductDetailLoadCallback fills
 * with the goods' hit count.
 */
class GoodsInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: Binding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.goods_detail_info, this, true)
        binding = Binding(root.findViewById(R.id.view_count_text), root.findViewById(R.id.view_count_text_alt))
    }

    class Binding(val viewCountText: TextView, val viewCountTextAlt: TextView)
}
