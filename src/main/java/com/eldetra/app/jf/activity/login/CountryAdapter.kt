/*
 * Shows one list that mixes header strings with Country.CountryItem rows. getItemViewType picks
 * each row's type from the class of its element, onCreateDefViewHolder inflates a layout for that
 * type, and convert fills in the text. For country rows, convert also attaches a click handler.
 */
package com.eldetra.app.jf.activity.login

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.handler.ClickActionHandler
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.Country
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.listener3.CountrySelectCallback

class CountryAdapter(layoutResId: Int, data: MutableList<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(
        layoutResId, data
    ) {

    var clickListener: CountrySelectCallback? = null

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The type comes from the holder's adapter position, so it always agrees with
        // getItemViewType for the element being bound.
        val itemViewType = getItemViewType(holder.adapterPosition)
        when (itemViewType) {
            0 -> { // Header
                holder.setText(R.id.tv_country_select_item_header, item as String)
            }

            1 -> {
                val countryItem = item as Country.CountryItem
                // Shows the Chinese name followed by the English name in brackets, e.g. name_cn X
                // and name_en Y give "X(Y)".
                holder.setText(
                    R.id.tv_country_select_item,
                    "${countryItem.name_cn}(${countryItem.name_en})"
                )
                val ah = ClickActionHandler(6, this, countryItem)
                holder.itemView.setOnClickListener(ah)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any String element is a header (type 0). Every other element, whatever its class, is
        // type 1 and is cast to Country.CountryItem in convert.
        return if (data[position] !is String) {
            1 // Item
        } else 0 // Header
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> { // Header
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.adapter_login_country_select_item, parent, false)
                BaseViewHolder(view)
            }

            1 -> {
                // Type 1 falls back to the base adapter, which inflates the layoutResId passed to
                // the constructor.
                super.onCreateDefViewHolder(parent, viewType)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }
}
