/*
 * Receives a loaded list from a flow and rebuilds one of the activity's filter dropdowns from it.
 * The kind given at construction picks the branch: 0 treats the value as a list of MainliaoStore
 * and fills dataList and storeFilter, and any other kind treats it as CateItemTwo and fills
 * selectedList and czFilter. Each branch copies the items, puts a -100 sentinel first and tells
 * that filter's adapter to redraw.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.bean.CateItemTwo
import com.eldetra.app.jf.bean.MainliaoStore
import kotlinx.coroutines.flow.FlowCollector

class AiListCollector(
    val activity: AiMianliaoListActivity ,
    private val kind: Int,
    ) : FlowCollector<Any?> {
    override suspend fun emit(listResult: Any?) {
        when(kind){
            0->{
                val list = (listResult as List<MainliaoStore>)
                // Clearing first means each emission replaces the previous contents instead of
                // appending to them.
                activity.dataList.clear()
                activity.dataList.addAll(list)
                // 添加"全部"选项
                activity.dataList.add(0, MainliaoStore(-100, "所有商家", "所有商家", false))
                activity.storeFilter.items.clear()
                // filterIsInstance copies into the filter only entries of the store type, so the
                // sentinel stays first there as well.
                activity.storeFilter.items.addAll(activity.dataList.filterIsInstance<MainliaoStore>())
                activity.storeFilter.listAdapter.notifyDataSetChanged()
            }
            else->{
                val list = (listResult as List<CateItemTwo>)
                activity.selectedList.clear()
                activity.selectedList.addAll(list)
                // 添加"全部"选项
                activity.selectedList.add(0, CateItemTwo(-100, "所有材质", false))
                activity.czFilter.items.clear()
                activity.czFilter.items.addAll(activity.selectedList.filterIsInstance<CateItemTwo>())
                activity.czFilter.listAdapter.notifyDataSetChanged()
            }
        }
    }
}
