/*
 * Handles taps on rows of the footprint adapter and on the buttons inside them. Child clicks are
 * routed by the tapped view's id. The cart button loads goods details, the collect button flips
 * the collect state after checking the login and ids, and the find-similar button opens
 * FindSimilarGoodsActivity. Any other tap changes selection, either for a day's header or for a
 * single item. Selection changes keep activity.selectedCount and its label in step with item rows
 * and keep each day's header consistent with its items. They then call
 * activity.syncSelectAllCheckBox and refresh the adapter. A plain row tap opens that goods through
 * JYFootprintActivity.openGoodsAt.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.account.FindSimilarGoodsActivity
import com.eldetra.app.jf.adapter.FootprintAdapter
import com.eldetra.app.jf.model.FootprintSection
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.launch
import app.util.CommonUtils
import java.util.ArrayList

class FootprintItemListener(
    val activity: JYFootprintActivity,
) : BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Items that are null or not a FootprintSection are ignored.
        val item = adapter.getItem(position)
        if (item != null && item is FootprintSection) {
            val footprintSection = item
            if (view.id == R.id.shop_cart) {
                // A null goods entry or id becomes an empty string, which skips the request.
                val goodsCode = footprintSection.t?.getGoodsId() ?: ""
                if (goodsCode.length != 0) {
                    activity.lifecycleScope.launch {
                        activity.loadGoodsDetailAction(goodsCode)
                    }
                }
            } else if (view.id == R.id.collect) {
                // An entry with no goods returns silently, before any toast.
                if (footprintSection.t == null) {
                    return
                }
                // The account check comes before the id checks, so a logged-out user always gets
                // the re-login toast.
                if (JFApplication.getInstance().account == null) {
                    CommonUtils.showToast("请重新登录后重试.")
                    return
                }
                // A null goods id is treated as empty and leads to the retry toast.
                val goodsId =
                    if (footprintSection.t?.getGoodsId() == null) "" else footprintSection.t?.getGoodsId()
                if (goodsId?.length == 0) {
                    CommonUtils.showToast("请稍后重试.")
                    return
                }
                val appid = JFApplication.getInstance().account?.appid
                if (appid == null || appid.length == 0) {
                    CommonUtils.showToast("请稍后重试.")
                    return
                }
                // The flag requests the opposite of the current state: is_collect 0 sends "1" and
                // 1 sends "0". Any other value sends an empty flag.
                val collectFlag = if (footprintSection.t?.is_collect == 0) {
                    "1"
                } else if (footprintSection.t?.is_collect == 1) {
                    "0"
                } else {
                    ""
                }
                activity.lifecycleScope.launch {
                    toggleGoodsCollect(activity, footprintSection.t!!, collectFlag, position)
                }
            } else if (view.id == R.id.tv_adapter_foot_print_history_find_similar) {
                val intent = Intent(activity, FindSimilarGoodsActivity::class.java)
                intent.putExtra("imgUrl", footprintSection.t?.goodsImage)
                intent.putExtra("titleContent", footprintSection.t?.goodsName)
                // The price is prefixed with the yuan sign, so a price of 12.5 becomes "¥12.5".
                intent.putExtra("goodsPrice", String.format("¥%s", footprintSection.t?.goodsPrice))
                activity.startActivity(intent)
            } else if (footprintSection.isHeader) {
                val data = (adapter as FootprintAdapter).data
                // A selected header deselects its whole day. Each item row that was selected
                // lowers the count by one, never below zero.
                if (footprintSection.isSelected) {
                    val size = data.size
                    for (i in 0 until size) {
                        val footprintSection2 = data[i]
                        if (footprintSection2.time == footprintSection.time) {
                            if (footprintSection2.isSelected) {
                                footprintSection2.isSelected = false
                                if (!footprintSection2.isHeader && !footprintSection2.isSelected) {
                                    if (activity.selectedCount > 0) {
                                        activity.selectedCount--
                                    }
                                    (activity.binding!!.filterLayout as TextView).text = String.format(
                                        "(已选%s件）",
                                        activity.selectedCount
                                    )
                                }
                            } else {
                                footprintSection2.isSelected = false
                            }
                        }
                    }
                } else {
                    // An unselected header selects its whole day and counts only items that were
                    // not already selected, so a day of 3 items with 1 already selected raises the
                    // count by 2.
                    val size2 = data.size
                    for (i2 in 0 until size2) {
                        val footprintSection3 = data[i2]
                        if (footprintSection3.time == footprintSection.time) {
                            if (footprintSection3.isSelected) {
                                footprintSection3.isSelected = true
                            } else {
                                footprintSection3.isSelected = true
                                if (!footprintSection3.isHeader && footprintSection3.isSelected) {
                                    activity.selectedCount++
                                    (activity.binding!!.filterLayout as TextView).text = String.format(
                                        "(已选%s件）",
                                        activity.selectedCount
                                    )
                                }
                            }
                        }
                    }
                }
                // Syncing runs after the whole day has been updated, so the select-all box
                // reflects the final selection.
                activity.syncSelectAllCheckBox(adapter)
                (adapter as FootprintAdapter).notifyDataSetChanged()
            } else {
                // Any other tap on an item row toggles only that row and changes the count by one.
                val data2 = (adapter as FootprintAdapter).data
                footprintSection.isSelected = !footprintSection.isSelected
                if (footprintSection.isSelected) {
                    if (!footprintSection.isHeader) {
                        activity.selectedCount++
                        (activity.binding!!.filterLayout as TextView).text = String.format(
                            "(已选%s件）",
                            activity.selectedCount
                        )
                    }
                } else if (!footprintSection.isHeader) {
                    activity.selectedCount--
                    (activity.binding!!.filterLayout as TextView).text = String.format(
                        "(已选%s件）",
                        activity.selectedCount
                    )
                }
                (activity.binding!!.titleLayout as CheckBox).isChecked = false
                // After select-all is unchecked, the same day's rows are split into its header and
                // its items, so the header's state can be recomputed from the items.
                val arrayList = ArrayList<FootprintSection>()
                val iterator2 = data2.iterator()
                var header: FootprintSection? = null
                while (iterator2.hasNext()) {
                    val footprintSection4 = iterator2.next()
                    if (footprintSection4.time == footprintSection.time) {
                        if (footprintSection4.isHeader) {
                            header = footprintSection4
                        } else {
                            arrayList.add(footprintSection4)
                        }
                    }
                }
                // The day's header is selected only when every item of that day is selected
                var isSelect = false
                // isSelect takes each item's value until the first unselected one: [true, true,
                // false] gives false, [true, true] gives true, and a day with no items gives
                // false.
                for (i in 0 until arrayList.size) {
                    isSelect = arrayList[i].isSelected
                    if (!arrayList[i].isSelected) break
                }
                header?.isSelected = isSelect
                // This runs after the header update, so the sync sees the day's final header
                // state.
                activity.syncSelectAllCheckBox(adapter)
                (adapter as FootprintAdapter).notifyDataSetChanged()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A plain row tap passes the adapter position straight to the activity's openGoodsAt.
        JYFootprintActivity.openGoodsAt(activity, position)
    }
}
