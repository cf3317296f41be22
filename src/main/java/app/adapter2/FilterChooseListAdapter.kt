/*
 * Draws one row per SelectTypeModel filter group held in typeModels. Each row hosts a grid backed
 * by a new FilterChooseItemAdapter. getView decides how many options the grid shows and wires the
 * header and grid click listeners, passing each one this adapter, the model, the holder and the
 * item adapter. It also writes a summary of the checked options into listtv. resetFilters clears
 * the checks both in typeModels and in a list parsed from the JSON type string stored in
 * JFApplication. It writes that list back and sets filtersReset, which makes the following getView
 * calls collapse rows.
 */
package app.adapter2

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.fragment.app.FragmentActivity
import app.dispatch6.MultiTypeHandler
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.order.fragment.OrderFilterClickListener
import com.eldetra.app.jf.activity.roughSketch.aicreate.RoughSketchClickListener
import com.eldetra.app.jf.model.SelectTypeModel
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.evvevik.app.framework.R.color
import com.xiaomi.push.O_2
import app.util.FeatureDefaults

class FilterChooseListAdapter(val activity: FragmentActivity) : BaseAdapter() {


    var selectListener: MultiTypeHandler? = null
    var changeListener: O_2? = null
    val typeModels = arrayListOf<SelectTypeModel>()
    val pendingModels = arrayListOf<SelectTypeModel>()
    /**
     * While true, each getView collapses every group except "2" to three options and clears its
     * isNameIsChecked.
     */
    var filtersReset = false
    /**
     * A shared scratch list that is cleared at each getView, so it only holds the titles of the
     * row drawn last.
     */
    val selectedTitles = arrayListOf<String>()

    fun resetFilters() {
        filtersReset = true
        val type = JFApplication.getInstance().getType()

        val defaults = FeatureDefaults.NONE
        // The stored string is parsed into new objects, separate from typeModels, so both lists
        // need clearing.
        val list = JSON.parseArray(type, SelectTypeModel::class.java)
        defaults.let {
            if (!list.isNullOrEmpty()) {
                list.forEach { m ->
                    m.list.forEach { m2 -> m2.isChecked = false }
                    // Group "1" also loses its totaltitle, so its header falls back to the joined
                    // titles or "全部".
                    when (m.id) {
                        "1" -> m.totaltitle = ""
                        else -> Unit
                    }
                }
            }
        }
        typeModels.let {
            if (!it.isNullOrEmpty()) {
                it.forEach { m ->
                    m.list.forEach { m2 -> m2.isChecked = false }
                    when (m.id) {
                        "1" -> m.totaltitle = ""
                        else -> Unit
                    }
                }
            }
        }

        // Saves the cleared copy back as the application's stored type string.
        JFApplication.getInstance().setType(Gson().toJson(list))
        notifyDataSetChanged()
    }


    override fun getCount() = typeModels.size

    override fun getItem(position: Int): Any = typeModels[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context: Context = activity
        val holder: FilterChooseListViewHolder
        val view: View
        if (convertView == null) {
            holder = FilterChooseListViewHolder()
            view = View.inflate(context, R.layout.list_choose_filter, null)
            holder.gridview = view.findViewById(R.id.list_choose_grid)!!
            holder.tv = view.findViewById(R.id.list_choose_tv)!!
            holder.listtv = view.findViewById(R.id.filter_price_tv)!!
            holder.iv = view.findViewById(R.id.filter_price_iv)!!
            holder.rl = view.findViewById(R.id.filter_price_between_rl)!!
            view.tag = holder

        } else {
            view = convertView
            holder = view.tag as FilterChooseListViewHolder
        }
        val model = typeModels[position]
        // A new item adapter is made on every bind, so the checked and expanded state must live in
        // the model objects.
        val itemAdapter = FilterChooseItemAdapter(activity)
        holder.gridview.adapter = itemAdapter
        // The expand arrow only matters when there are more than three options, since a collapsed
        // row shows three.
        holder.iv.visibility = if (model.list.size > 3) View.VISIBLE else View.GONE
        // Group "2" always shows every option and hides both the summary text and the arrow.
        if (TextUtils.equals("2", model.id)) {
            holder.listtv.visibility = View.GONE
            holder.iv.visibility = View.GONE
            itemAdapter.updateItems(model.list, true)
            if (filtersReset) {
                itemAdapter.updateItems(model.list, true)
                model.isNameIsChecked = false
            }
        } else {
            holder.listtv.visibility = View.VISIBLE
            holder.listtv.text = "全部"
            holder.listtv.setTextColor(context.resources.getColor(color.color_dark))
            // isNameIsChecked acts as the expanded flag here: with 5 options and the flag false, 3
            // are shown.
            itemAdapter.updateItems(model.list, model.isNameIsChecked)
            // A pending reset overrides the step above, with the arrow pointing down, three
            // options shown and the flag cleared.
            if (filtersReset) {
                holder.iv.setImageResource(R.mipmap.filter_down)
                itemAdapter.updateItems(model.list, false)
                model.isNameIsChecked = false
            }
        }

        holder.rl.setOnClickListener(RoughSketchClickListener(this, model, holder, itemAdapter, 3))
        holder.gridview.onItemClickListener = OrderFilterClickListener(this, model, holder, itemAdapter, 1)

        // Builds the summary from the checked options, each followed by its child's title, if any.
        // Checked "A" with child "B" plus checked "C" gives "A,B,C".
        selectedTitles.also { text ->
            text.clear()
            model.list.forEach { listModel ->
                if (listModel.isChecked) {
                    text.add(listModel.title)
                    if (listModel.childmodel != null) {
                        text.add(listModel.childmodel.title)
                    }
                }
            }
            // A non-empty totaltitle takes precedence over the joined titles.
            if (!TextUtils.isEmpty(model.totaltitle)) {
                holder.listtv.text = model.totaltitle
                holder.listtv.setTextColor(context.resources.getColor(color.color_orange))
            } else {
                text.isNotEmpty().let {
                    if (it) {
                        holder.listtv.text = text.joinToString(",")
                        holder.listtv.setTextColor(context.resources.getColor(color.color_orange))
                    } else {
                        holder.listtv.text = "全部"
                        holder.listtv.setTextColor(context.resources.getColor(color.color_dark))

                    }
                }
            }
        }
        holder.tv.text = model.title
        model.list.forEach { m -> m.isChecked = m.isChecked }
        return view
    }

}
