/*
 * Lists the values of one goods attribute as filter rows. Each row shows the value name, and when
 * the value's chosen flag is set it also shows an underline, a check icon and orange text. Callers
 * fill values directly. Holders receive the listener at creation and use it to toggle chosen and
 * refresh the list.
 */
package app.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.GoodModel
import com.eldetra.app.jf.widgets.ItemProviderHolder

class SecondFilterAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Passed to each holder when it is created. With null, rows ignore taps, so set it before the
     * first layout.
     */
    var listener: ItemProviderHolder? = null
    /**
     * Every element must be a GoodModel.AttrBean.ValueBean, because binding casts without
     * checking. Notify the adapter after changing the list.
     */
    val values = ArrayList<Any>()
    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SecondFilterViewHolder
        val valueBean = values[position] as GoodModel.AttrBean.ValueBean
        val valueName = valueBean.attr_value_name
        holder.nameText.text = valueName
        val isSelected: Boolean = valueBean.chosen
        val okIcon = holder.okIcon
        val underline = holder.underline
        // Both branches set visibility and color, so a recycled row does not keep the previous
        // value's selection marks.
        if (isSelected) {
            underline.visibility = View.VISIBLE
            okIcon.visibility = View.VISIBLE
            holder.nameText.setTextColor(context.resources.getColor(com.evvevik.app.framework.R.color.orange_color))
        } else {
            underline.visibility = View.GONE
            okIcon.visibility = View.GONE
            holder.nameText.setTextColor(context.resources.getColor(com.evvevik.app.framework.R.color.black))

        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.second_shaixuan_item,
            parent, false
        )
        return SecondFilterViewHolder(view, listener)
    }
}
