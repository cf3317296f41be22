/*
 * Handles taps for the goods type change screen: choosing an entry from a page list, and the minus
 * button, plus button or count field in a row of mTypeAdapter. Choosing an entry copies that
 * entry's color name and id into the activity and hides shopperPopup. Row taps change the row's
 * count, which stays between 0 and the row's spStorage, save it on the row's ChangeInfoBean and
 * redraw the list. onPageSelected needs extraList to hold GoodsListBean entries at the chosen
 * positions and shopperPopup to exist already.
 */
package com.eldetra.app.jf.changeGoodsType.activity

import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.FieldTextWatcher
import com.eldetra.app.jf.bean.ChangePatternSizeModel
import com.eldetra.app.jf.bean.GoodsListBean
import com.eldetra.app.jf.view.PageSelectListener
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import app.util.CommonUtils

class ChangeTypeClickListener(
    private val activity: JYChangeOtherGoodsActivity
) : BaseQuickAdapter.OnItemChildClickListener, PageSelectListener {

    override fun onPageSelected(position: Int) {
        activity.hasSearched = true
        // The cast needs a GoodsListBean at this position. loadStoreColors fills extraList in the
        // same order as shopperList.
        val colorName = (activity.extraList[position] as GoodsListBean).color_name
        (activity.mBind.selectedSpec as TextView).text = colorName
        // depotId gets color_id as a string, not a name. Later code reads it as it stands.
        activity.depotId = (activity.extraList[position] as GoodsListBean).color_id.toString()
        activity.shopperPopup!!.setVisible(false)
        CommonUtils.hideKeyboard(activity)
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The count is written onto this row object, so it survives when the row is bound again
        // after notifyDataSetChanged.
        val changeInfoBean = activity.mTypeAdapter.data[position] as ChangePatternSizeModel.ChangeInfoBean
        // The field and both buttons are found through the clicked view's parent, so they always
        // come from the tapped row.
        val linearLayout = view.parent as LinearLayout
        val editText =
            linearLayout.findViewById<EditText>(R.id.adapter_change_pattern_select_type_et)!!
        val btnDecrease =
            linearLayout.findViewById<Button>(R.id.adapter_change_pattern_select_type_btnDecrease)
        (editText.getTag(R.id.adapter_change_pattern_select_type_et) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        val watcher = FieldTextWatcher(2, btnDecrease, activity)
        editText.addTextChangedListener(watcher)
        editText.setTag(R.id.adapter_change_pattern_select_type_et, watcher)
        when (view.id) {
            R.id.adapter_change_pattern_select_type_btnDecrease -> {
                // An empty or non-numeric field counts as 0.
                var int = editText.text.toString().trim().toIntOrNull() ?: 0
                KeyboardUtils.hideSoftInput(editText)
                // At 0 nothing changes, so the count cannot go negative. For example, "3" becomes
                // 2 and specNum becomes 2.
                if (int >= 1) {
                    editText.setText("${--int}")
                    changeInfoBean.specNum = int
                    adapter.notifyDataSetChanged()
                }
            }

            R.id.adapter_change_pattern_select_type_btnIncrease -> {
                var int = editText.text.toString().trim().toIntOrNull() ?: 0
                KeyboardUtils.hideSoftInput(editText)
                // The count may rise only while it is below the row's stock. With stock 5, a field
                // showing 4 becomes 5, and a field showing 5 gets the toast instead.
                if (int < changeInfoBean.spStorage.toInt()) {
                    editText.setText("${++int}")
                    changeInfoBean.specNum = int
                    adapter.notifyDataSetChanged()
                } else {
                    CommonUtils.showFormattedToast("库存不足")
                }
            }

            R.id.adapter_change_pattern_select_type_et -> {
                // Tapping the field itself only redraws the list and leaves the count as it is.
                activity.mTypeAdapter.notifyDataSetChanged()
            }
        }
    }

}
