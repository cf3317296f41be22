/*
 * Loads the spec combinations for the goods id in subtitle and stores them in chooseSpecs. It
 * records which combinations are sold out and restores the current selection. It then meets
 * loadGoodsDetailCoroutine through the shared dismissCount, and whichever of the two finishes
 * second calls bindGoodsSpecs.
 */
package com.eldetra.app.jf.pay.dialog

import android.widget.TextView

import com.eldetra.app.jf.bean.ChooseSpec
import com.eldetra.app.jf.net.GoodsDetailService
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/**
 * 스펙 목록을 불러온다. 재고 0 인 조합을 기록하고 현재 스펙을 선택 상태로 만든다.
 * 상품 상세 요청과 함께 두 요청이 모두 끝나면 스펙 화면을 구성한다.
 */
suspend fun ChooseSpecDialog.loadGoodsSpecCoroutine() {
    val result = (typeHolder.value as GoodsDetailService).requestGoodsSpec(subtitle, "")
    val specs = result.data as JSONArray?
    if (specs != null) {
        val jsonstr = specs.toJSONString()
        // The array is turned into a string and then parsed again into typed ChooseSpec objects.
        val list = JSON.parseArray(jsonstr, ChooseSpec::class.java)
        chooseSpecs = list
        if (list != null) {
            for (spec in list) {
                // The stock check is a plain string comparison, so only the exact value "0" counts
                // as sold out.
                if (spec.spec_goods_storage.equals("0")) {
                    disabledSpecKeys.add(spec.sp_ids)
                }
                if (spec.spec_id.equals(currentKey)) {
                    // sp_ids holds a color id and may add a size id after a comma. For example,
                    // "12,5" gives color 12 and size 5, while "12" alone clears the size.
                    val segments = spec.sp_ids.split(",")
                    (binding.selectedText as TextView).text = "\u5df2\u9009:" +
                        JSON.parseObject(spec.spec_goods_spec[0] as String, JSONObject::class.java).getString(segments[0])
                    selectedSpecId = segments[0]
                    if (segments.size == 2) {
                        selectedSizeId = segments[1]
                    } else {
                        selectedSizeId = ""
                    }
                }
            }
        }
        // The count only goes up when specs came back. If either request returns null data, the
        // count never reaches 2 and the spec view is never built.
        dismissCount++
        if (dismissCount == 2) {
            // goodDetail is only set by the detail loader, which also adds to the count, so
            // reaching 2 here means it has already been assigned.
            bindGoodsSpecs(goodDetail!!)
        }
    }
}
