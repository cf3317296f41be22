/*
 * Receives an API response and routes it by mode. Mode 0 fills the activity's goods grid adapter
 * with the returned list. Any other mode serializes the data to JSON, passes it to the activity's
 * filter layout and stores it in MMKV, or shows the server message when there is no data.
 */
package com.eldetra.app.jf.main.search;

import app.util.ApiResponseCallback;
import app.util.CommonUtils;

import android.text.TextUtils;

import com.eldetra.app.jf.net.ApiResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mmkv.MMKV;

import java.util.List;

public final class GoodsDataCallback extends ApiResponseCallback {
    public final JYSearchResultActivity activity;

    public GoodsDataCallback(JYSearchResultActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void handleData(ApiResponse response) {
        // Mode 0 treats the data as a List, and a null payload leaves the grid untouched.
        if (this.mode == 0) {
            if (response.getData() != null) {
                activity.updateContainerVisibility();
                ((BaseQuickAdapter) activity.binding.gridRecycler.getAdapter()).setNewData((List) response.getData());
            }
        } else {
            String attributeJson = com.blankj.utilcode.util.GsonUtils.toJson(response.getData());
            if (response.getData() != null) {
                activity.setFilterLayoutData2(attributeJson);
                // Stored in the default MMKV instance under a fixed key, so the attribute JSON
                // stays available after this response.
                MMKV.defaultMMKV().encode("key_product_attribute_selection", attributeJson);
            } else {
                // A null payload whose message is also null or empty shows nothing.
                if (!TextUtils.isEmpty(response.getMsg())) {
                    CommonUtils.showToast(response.getMsg());
                }
            }
        }
    }

    public final int mode;
}
