/*
 * Handles the response of a product category request for a TabProductFragment and updates that
 * fragment's fields directly. A successful GoodModel may divert to a privacy page or rebuild the
 * filter list for type "2". Otherwise it fills the adapter with advert entries followed by the
 * data rows, as one unpaged list. Both the success and error paths first clear filterChanged and
 * hide the loading image.
 */
package com.eldetra.app.jf.fragment;

import android.text.TextUtils;

import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.eldetra.app.jf.model.ADModel;
import com.eldetra.app.jf.model.GoodModel;
import com.eldetra.app.jf.net.ApiResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.ApiResponseCallback;
import app.util.CommonUtils;

public final class TabProductCategoryCallback extends ApiResponseCallback {
    public final TabProductFragment owner;
    public final String type;

    public TabProductCategoryCallback(TabProductFragment tabProductFragment, String type) {
        this.owner = tabProductFragment;
        this.type = type;
    }

    @Override // app.util.ApiResponseCallback
    public final void handleData(ApiResponse apiResponse) {
        TabProductFragment tabProductFragment = this.owner;
        tabProductFragment.filterChanged = false;
        tabProductFragment.dismissLoadImg();
        GoodModel goodModel = (GoodModel) apiResponse.getData();
        if (goodModel != null) {
            // The service QR code is stored before any early return, so it is kept even when the
            // privacy page is opened.
            tabProductFragment.extraText = goodModel.getService_qrcode();
            // A showPrivacyNote of "1" opens a fixed privacy web page and skips all list handling.
            if (!TextUtils.isEmpty(goodModel.getShowPrivacyNote()) && TextUtils.equals(goodModel.getShowPrivacyNote(), "1")) {
                JYWebH5Activity.startPage(tabProductFragment.getContext(), "安全隐私", "https://detail.shop.example/sales/618", 0, false);
                return;
            }
            if ((goodModel.getCat_list() != null && !goodModel.getCat_list().isEmpty()) && "2".equals(this.type)) {
                TabProductFragment.setupFilterList(tabProductFragment, goodModel.getCat_list());
            }
            List<GoodModel.DataBean> data2 = goodModel.getData();
            BaseQuickAdapter baseQuickAdapter = tabProductFragment.adapter;
            if (baseQuickAdapter != null) {
                if (data2 != null) {
                    ArrayList<GoodModel.DataBean> arrayList = new ArrayList<>();
                    // Emptiness is tested on the goods list, not on data. With no goods, a
                    // TabProductRunnable with code 1 is posted to the UI thread and the adapter
                    // keeps its old rows.
                    if (goodModel.getGoods().isEmpty()) {
                        if (tabProductFragment.getActivity() != null) {
                            tabProductFragment.getActivity().runOnUiThread(new TabProductRunnable(tabProductFragment, 1));
                            return;
                        }
                        return;
                    }
                    List<ADModel> list2 = null;
                    if (goodModel != null && goodModel.getAdv() != null) {
                        list2 = goodModel.getAdv();
                    }
                    // Each advert becomes a DataBean flagged as an extra model and is placed ahead
                    // of the product rows.
                    if (list2 != null && !list2.isEmpty()) {
                        for (ADModel aDModel : goodModel.getAdv()) {
                            GoodModel.DataBean dataBean = new GoodModel.DataBean();
                            dataBean.setExtramodel(true);
                            dataBean.setAdvmodel(aDModel);
                            arrayList.add(dataBean);
                        }
                    }
                    if ("2".equals(this.type)) {
                        StringBuilder sb = new StringBuilder();
                        for (GoodModel.DataBean dataBean2 : goodModel.getGoods()) {
                            sb.append(dataBean2.getGoodsid());
                            sb.append(",");
                        }
                        // Removes the trailing comma. Goods was found non-empty above, so at least
                        // one comma was appended; for goods ids 11 and 12 the text becomes
                        // "11,12".
                        sb.deleteCharAt(sb.length() - 1);
                        tabProductFragment.pendingText = sb.toString();
                    }
                    arrayList.addAll(data2);
                    baseQuickAdapter.setNewData(arrayList);
                    // The rows are replaced wholesale and load-more is turned off, so this adapter
                    // requests no further page.
                    baseQuickAdapter.setEnableLoadMore(false);
                    // The image red packet is requested only when some row was shown and
                    // redPacketRequested is still false.
                    if (!arrayList.isEmpty() && !tabProductFragment.redPacketRequested) {
                        TabProductFragment.requestRedPacket(tabProductFragment, "img");
                    }
                }
            }
        }
    }

    @Override // app.util.ApiResponseCallback
    public final void handleError(int i, String str) {
        // Errors undo the same state as success, clearing filterChanged and the loading image, and
        // only a non-empty message is toasted.
        TabProductFragment tabProductFragment = this.owner;
        tabProductFragment.filterChanged = false;
        tabProductFragment.dismissLoadImg();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        CommonUtils.showToastNormal(str);
    }
}
