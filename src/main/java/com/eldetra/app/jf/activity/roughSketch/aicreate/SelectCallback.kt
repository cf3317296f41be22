/*
 * Runs when an entry is picked in one of the activity's two filters: kind 0 for the store filter,
 * any other kind for the material filter. Each branch writes the chosen label into a header
 * TextView and colours it one way for the -100 "all" sentinel and another for a real choice. It
 * then moves paging back to the start, stores the filter in the view model and reloads with
 * loadMianliaoList. The position argument p2 is not used.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.bean.CateItemTwo
import com.eldetra.app.jf.bean.MainliaoStore
import android.widget.TextView

class SelectCallback (val activity: AiMianliaoListActivity ,
private val kind: Int ): Function2<Any?, Int, Unit> {
    override fun invoke(p1: Any?, p2: Int) {
        when(kind){
            0->{
                // 切换商家
                val shangjiaBean: MainliaoStore = p1 as MainliaoStore
                (activity.binding.subtitleView as TextView).text = when {
                    shangjiaBean.id == -100 -> "所有商家"
                    else -> "[" + shangjiaBean.id + "] " + shangjiaBean.tname
                }
                (activity.binding.subtitleView as TextView).setTextColor(if (shangjiaBean.id == -100) 0xFF32383D.toInt() else 0xFF6857FF.toInt())
                // Resetting both paging values before the reload makes the new filter start at its
                // first page, not where the old one stopped.
                activity.viewModel.offset = 0 // 重置偏移量
                activity.page = 1 // 重置页码
                // The sentinel is mapped to store_id 0, so -100 itself never reaches the view
                // model.
                if (shangjiaBean.id == -100) {
                    activity.viewModel.store_id = 0
                } else {
                    activity.viewModel.store_id = shangjiaBean.id
                }
                activity.viewModel.loadMianliaoList()
            }
            else->{
                val czBean: CateItemTwo = p1 as CateItemTwo
                (activity.binding.titleView as TextView).text = when {
                    czBean.value == -100 -> "所有材质"
                    else -> czBean.label
                }
                (activity.binding.titleView as TextView).setTextColor(if (czBean.value == -100) 0xFF32383D.toInt() else 0xFF6857FF.toInt())
                activity.viewModel.offset = 0 // 重置偏移量
                activity.page = 1 // 重置页码
                // catid has three slots. "All" zeroes all three, while a specific material fills
                // the first two with 336 and 337 and the third with the chosen value.
                if (czBean.value == -100) {
                    activity.viewModel.catid[0] = 0;
                    activity.viewModel.catid[1] = 0;
                    activity.viewModel.catid[2] = 0;
                } else {
                    activity.viewModel.catid[0] = 336;
                    activity.viewModel.catid[1] = 337;
                    activity.viewModel.catid[2] = czBean.value;
                }
                activity.viewModel.loadMianliaoList()
            }
        }
    }
}
