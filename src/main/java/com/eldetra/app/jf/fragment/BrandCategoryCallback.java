/*
 * Handles API responses for a brand category fragment, with behaviour chosen by a mode fixed at
 * construction. Mode 0 parses the data as a JSON array of brand models, marks only the first one
 * selected and hands the list to the drawer fragment's adapter. Every other mode parses
 * top-category beans, splits them into pages of eight and installs a pager adapter on the
 * fragment's top view pager. Errors in any mode show the message as a toast.
 */
package com.eldetra.app.jf.fragment;

import app.adapter2.MixedListAdapter;
import app.adapter2.BrandPagerAdapter;
import app.util.ApiResponseCallback;
import app.util.CommonUtils;

import com.eldetra.app.jf.bean.BrandCateTopBean;
import com.eldetra.app.jf.model.BrandModel;
import com.eldetra.app.jf.net.ApiResponse;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public final class BrandCategoryCallback extends ApiResponseCallback {

    /**
     * Selects the branch in both handlers: 0 for the brand list, any other value for the paged top
     * categories.
     */
    public final int mode;
    public final BrandCategoryFragmentV46 fragment;

    public BrandCategoryCallback(BrandCategoryFragmentV46 fragment, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void handleData(ApiResponse response) {
        switch (mode) {
            case 0: {
                JsonElement jsonObject = (JsonElement) response.getData();
                JsonArray jsonElement = jsonObject.getAsJsonArray();
                List<BrandModel> models = GsonUtils.getGson().fromJson(jsonElement, new BrandListTypeToken().getType());
                if (!models.isEmpty()) {
                    for (int i = 0; i < models.size(); i++) {

                        // Only index 0 is selected, and every other model is explicitly cleared,
                        // which overrides any selected flag parsed from the JSON.
                        if (i == 0) {
                            models.get(i).setSelected(true);
                        } else {
                            models.get(i).setSelected(false);
                        }
                    }

                    // If the drawer adapter has not been created yet, the parsed list is dropped
                    // and nothing is shown.
                    final MixedListAdapter adapter = this.fragment.drawerFragment.adapter;
                    if (adapter != null) {
                        adapter.items = models;
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            default: {

                final JsonElement obj = (JsonElement) response.getData();

                final JsonArray jsonElement = obj.getAsJsonArray();
                List<BrandCateTopBean> brandCateTopBeans = GsonUtils.getGson().fromJson(jsonElement, new BrandCateTopTypeToken().getType());
                // An empty response leaves whatever adapter the pager already has in place.
                if (brandCateTopBeans.size() > 0) {
                    // 每页 8 个
                    List<List<BrandCateTopBean>> list;
                    if (brandCateTopBeans.size() != 0) {
                        list = new ArrayList<>();
                        int size = brandCateTopBeans.size();
                        // Ceiling division: 17 beans give (17 + 7) / 8 = 3 pages, holding indexes
                        // 0-7, 8-15 and 16.
                        int pageCount = (size + 7) / 8;
                        int page = 0;
                        while (page < pageCount) {
                            int start = page * 8;
                            page++;
                            int end = page * 8;
                            // Clamps the last page; with 17 beans, page 3 computes end 24, which
                            // is cut to 17, so it becomes subList(16, 17).
                            if (end > size) {
                                end = size;
                            }
                            // subList returns views backed by the parsed list, not copies.
                            list.add(brandCateTopBeans.subList(start, end));
                        }
                    } else {
                        list = null;
                    }
                    this.fragment.topViewPager.setAdapter(new BrandPagerAdapter(fragment.getContext(), (ArrayList) list));
                }
            }
            break;
        }
    }

    @Override
    public final void handleError(int code, String msg) {
        // Both branches show the same toast, and the error code is not used.
        switch (mode){
            case 0:
                CommonUtils.showToast(msg);
                break;
            default:
                CommonUtils.showToast(msg);
                break;
        }
    }
}
