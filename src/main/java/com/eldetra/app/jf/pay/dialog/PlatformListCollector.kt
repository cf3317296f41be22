package com.eldetra.app.jf.pay.dialog

import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.bean.GoodsPlatformItem
import com.eldetra.app.jf.bean.GoodsPlatformList

import kotlinx.coroutines.flow.FlowCollector

/**
 * 상품 배포 다이얼로그의 flow 수집기.
 * mode 0 = 플랫폼 목록을 받아 사용 가능 유형에 맞게 레이아웃을 정리하고 목록을 표시,
 * 그 외 = 받은 URL 을 웹 페이지로 열고 다이얼로그를 닫는다.
 */
class PlatformListCollector(private val dialog: ProductDistributionDialog, private val mode: Int) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (mode) {
            0 -> {
                val goodsPlatformList = value as GoodsPlatformList
                // is_use 0 removes both options, 1 removes only MS, and 2 removes only direct.
                // Other values keep both.
                dialog.sourceType = goodsPlatformList.is_use
                // Relies on the root's fixed child order. The child indexes here break if the
                // layout is rearranged.
                val group = (dialog.binding.rootView as LinearLayout).getChildAt(4) as ViewGroup
                // 직접 업로드를 쓸 수 없는 경우 해당 항목 제거
                if (dialog.sourceType == 0 || dialog.sourceType == 2) {
                    (group.getChildAt(1) as ViewGroup).removeViewAt(3)
                }
                // MS 를 쓸 수 없는 경우 해당 항목 제거
                if ((dialog.sourceType == 0 || dialog.sourceType == 1) && group.childCount > 2) {
                    val childAt = group.getChildAt(2)
                    if (childAt is ViewGroup) {
                        val viewGroup2 = childAt
                        if (viewGroup2.childCount > 1) {
                            viewGroup2.removeViewAt(1)
                        }
                    }
                }
                // Every platform goes to recycler.
                dialog.PlatformAdapter(ArrayList<Any>(goodsPlatformList.platform)).bindToRecyclerView(dialog.binding.recycler as RecyclerView)
                // Only platforms with is_miaoshou == 1 go to the image list.
                val arrayList = ArrayList<GoodsPlatformItem>()
                for (next in goodsPlatformList.platform) {
                    if (next.is_miaoshou == 1) {
                        arrayList.add(next)
                    }
                }
                dialog.PlatformImageAdapter(ArrayList<Any>(arrayList)).bindToRecyclerView(dialog.binding.recyclerMs as RecyclerView)
            }
            else -> {
                // In any mode other than 0 the emitted value must be a String; any other type
                // throws here.
                val url = value as String
                // With a null context the URL is dropped and the dialog stays open.
                dialog.context?.let {
                    JYWebH5Activity.startPage(it, "", url, 15, false)
                    dialog.dismiss()
                }
            }
        }
    }
}
