/*
 * Handles item clicks for order search filters, and the mode chosen at construction decides how
 * the four untyped arguments are cast. Mode 0 hands the click to an OrderFragment's popup handler.
 * Any other mode treats the arguments as a filter list adapter, a SelectTypeModel, a row view
 * holder and an item adapter. In that case a click may first open a CategoryAttrFragment in the
 * drawer, then updates the checked state, notifies the select listener and rewrites the row's
 * summary text.
 */
package com.eldetra.app.jf.activity.order.fragment

import app.util.CommonUtils

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView

import app.adapter2.FilterChooseItemAdapter
import app.adapter2.FilterChooseListAdapter
import app.adapter2.FilterChooseListViewHolder

import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.order.bean.NewOrderModel
import com.eldetra.app.jf.fragment.CategoryAttrFragment
import com.eldetra.app.jf.fragment.ProductSizeFragment
import com.eldetra.app.jf.model.SelectTypeModel
import com.eldetra.app.jf.model.order.ListModel
import com.evvevik.app.framework.R as FrameworkR

import popup.MenuAdapter

/**
 * @description:订单搜索筛选条件公用点击回调
 */
class OrderFilterClickListener(private val owner: Any, private val data: Any, private val viewHolder: Any, private val adapter: Any, private val mode: Int) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (mode) {
            // Mode 0 requires owner to be an OrderFragment, data a MenuAdapter, viewHolder a
            // NewOrderModel and adapter a String; a mismatch throws ClassCastException only when a
            // click happens.
            0 -> (owner as OrderFragment).handlePopupItemClick(data as MenuAdapter, viewHolder as NewOrderModel, adapter as String, parent, view, position, id)
            else -> {
                val listAdapter = owner as FilterChooseListAdapter
                // Clears the reset flag and the combined title before the selection below is
                // recomputed.
                listAdapter.filtersReset = false
                val selectTypeModel = data as SelectTypeModel
                selectTypeModel.totaltitle = ""
                // Navigation happens only when a change listener is set, and its c must be a
                // ProductSizeFragment.
                listAdapter.changeListener?.let {
                    val catId: String = (selectTypeModel.list?.get(position) as ListModel).name
                    val catTitle: String = (selectTypeModel.list?.get(position) as ListModel).title
                    val instance = it.c as ProductSizeFragment
                    val mTypeList = instance.typeList
                    mTypeList?.let {
                        for (typeList in mTypeList) {
                            for (typeAttrListBean in typeList.list) {
                                // The clicked entry's name is compared against every attribute
                                // bean in every type list. Each match with a non-empty attribute
                                // list commits its own transaction, so duplicate names push
                                // several fragments.
                                if (TextUtils.equals(typeAttrListBean.name, catId)) {
                                    val attrList = typeAttrListBean.list
                                    if (attrList != null && !attrList.isEmpty()) {
                                        val args = Bundle()
                                        args.putString("catid", catId)
                                        args.putString("title", catTitle)
                                        val itemFragment = CategoryAttrFragment()
                                        itemFragment.arguments = args
                                        // Uses the parent fragment's child manager, so the
                                        // parent's drawer_content is replaced, and addToBackStack
                                        // lets Back return to the list. commitAllowingStateLoss
                                        // lets the commit run after state is saved, at the risk of
                                        // losing it on restore.
                                        val tempFragment = instance.parentFragment
                                        tempFragment?.let {
                                            val fm = it.childFragmentManager
                                            if (fm != null) {
                                                val ft = fm.beginTransaction()
                                                ft.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out)
                                                ft.addToBackStack(null)
                                                ft.replace(R.id.drawer_content, itemFragment, null)
                                                ft.commitAllowingStateLoss()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val activity = listAdapter.activity
                if (CommonUtils.isInputMethodActive(activity))
                    CommonUtils.hideKeyboard(activity)
                val holder = viewHolder as FilterChooseListViewHolder
                // The arrow icon shows down when isNameIsChecked is true and up otherwise.
                holder.iv.setImageResource(if (selectTypeModel.isNameIsChecked) R.mipmap.filter_down else R.mipmap.filter_up)
                val type = selectTypeModel.type
                val filterItemAdapter = adapter as FilterChooseItemAdapter
                when (type) {
                    // Type 1 is multi-select: the clicked entry toggles. For filter id "2",
                    // updateItems always receives true as the name-checked flag.
                    1 -> {
                        (selectTypeModel.list?.get(position) as ListModel).isChecked = !(selectTypeModel.list?.get(position) as ListModel).isChecked
                        val isNameChecked = if (TextUtils.equals("2", selectTypeModel.id))
                            true
                        else
                            selectTypeModel.isNameIsChecked
                        filterItemAdapter.updateItems(selectTypeModel.list, isNameChecked)
                        listAdapter.selectListener?.putListModel(selectTypeModel.id, selectTypeModel.list?.get(position) as ListModel, type)
                    }
                    // Type 0 is single-select: the clicked entry becomes checked and every other
                    // entry unchecked, so clicking a checked entry keeps it checked. Other types
                    // change nothing and notify no one.
                    0 -> {
                        (selectTypeModel.list?.get(position) as ListModel).isChecked = true
                        val size = selectTypeModel.list!!.size
                        for (i in 0 until size) {
                            if (i != position)
                                (selectTypeModel.list?.get(i) as ListModel).isChecked = false
                        }
                        val isNameChecked = selectTypeModel.isNameIsChecked
                        filterItemAdapter.updateItems(selectTypeModel.list, isNameChecked)
                        listAdapter.selectListener?.putListModel(selectTypeModel.id, selectTypeModel.list?.get(position) as ListModel, type)
                    }
                    else -> {
                    }
                }
                // Rebuilds the summary from all checked entries in list order. For example,
                // checked titles "A" and "C" give "A,C" in orange, and no checked entry gives "全部"
                // in the dark color.
                val selectedTitles = listAdapter.selectedTitles
                selectedTitles.clear()
                for (bean in selectTypeModel.list) {
                    if (bean.isChecked)
                        selectedTitles.add(bean.title)
                }
                if (!selectedTitles.isEmpty()) {
                    holder.listtv.text = selectedTitles.joinToString(",")
                    holder.listtv.setTextColor(activity.resources.getColor(FrameworkR.color.color_orange))
                } else {
                    holder.listtv.text = "全部"
                    holder.listtv.setTextColor(activity.resources.getColor(FrameworkR.color.color_dark))
                }
            }
        }

    }
}
