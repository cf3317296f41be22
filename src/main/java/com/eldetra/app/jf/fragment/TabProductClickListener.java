/*
 * Dispatches clicks from a TabProductFragment's views by an action code fixed at construction,
 * reading the fragment's filter and search fields directly. Codes 0, 6 and any unlisted value open
 * the search screen with a SearchParameterModel built from the current filters, and so does 5
 * unless isMianliao is "1". Code 1 posts a UI runnable and 2 opens the brand category page. Code 3
 * closes the page and resets the saved filter selection, and 4 just closes it.
 */
package com.eldetra.app.jf.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.main.search.JYSearchActivityV2;
import com.eldetra.app.jf.model.SelectTypeModel;
import com.eldetra.app.jf.model.order.ListModel;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;

import java.util.List;

import navigation.ActivityNavigator;
import search.SearchParameterModel;
import app.util.CommonUtils;

public final class TabProductClickListener implements View.OnClickListener {
    public final int action;
    public final TabProductFragment owner;

    public TabProductClickListener(TabProductFragment tabProductFragment, int i) {
        this.action = i;
        this.owner = tabProductFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        final TabProductFragment tabProductFragment = this.owner;
        switch (i) {
            case 0:
                // Case 0 carries the fullest filter set: class, store, category and time each go
                // into the model only when non-empty, so an empty field is simply not set.
                Intent intent = new Intent(view.getContext(), JYSearchActivityV2.class);
                SearchParameterModel searchParameterModel = new SearchParameterModel();
                if (!TextUtils.isEmpty(tabProductFragment.classId)) {
                    searchParameterModel.setClassId(tabProductFragment.classId);
                }
                // A store limit applies only when the fragment isn't limited to self goods and a
                // store id argument was given. The same rule recurs in every search case.
                if (!tabProductFragment.selfGoodsOnly && !TextUtils.isEmpty(tabProductFragment.storeIdArg)) {
                    searchParameterModel.setStoreLimit();
                }
                if (!TextUtils.isEmpty(tabProductFragment.storeId)) {
                    searchParameterModel.setStoreId(tabProductFragment.storeId);
                }
                if (!TextUtils.isEmpty(tabProductFragment.categoryId)) {
                    searchParameterModel.setCategoryId(tabProductFragment.categoryId);
                }
                if (!TextUtils.isEmpty(tabProductFragment.time)) {
                    searchParameterModel.setTime(tabProductFragment.time);
                }
                if (!TextUtils.isEmpty(tabProductFragment.searchText)) {
                    intent.putExtra("searchText", tabProductFragment.searchText);
                }
                intent.putExtra("search_parameter_model", searchParameterModel);
                tabProductFragment.startActivity(intent);
                if (tabProductFragment.getActivity() != null) {
                    // The fragment stays open here. When the fragment is attached, the switch to
                    // the search screen happens without a transition animation.
                    tabProductFragment.getActivity().overridePendingTransition(0, 0);
                    return;
                }
                return;
            case 1:
                if (tabProductFragment.getActivity() != null) {
                    // Runs a TabProductRunnable with code 1 on the UI thread. A detached fragment
                    // has no activity, so nothing happens.
                    tabProductFragment.getActivity().runOnUiThread(new TabProductRunnable(tabProductFragment, 1));
                    return;
                }
                return;
            case 2:
                // Opens BrandCategoryFragmentV46 through ActivityNavigator with no arguments.
                ActivityNavigator.startFragment(tabProductFragment.getActivity(), BrandCategoryFragmentV46.class, null);
                return;
            case 3:
                // Closes the page, then empties the attribute, checked and selected filter maps
                // held by the fragment.
                tabProductFragment.finish();
                tabProductFragment.attrFilterMap.clear();
                tabProductFragment.checkedFilterMap.clear();
                tabProductFragment.selectedFilterMap.clear();
                String type = JFApplication.getInstance().getType();
                int flag = CommonUtils.NONE;
                // Parses the saved type JSON in the application object, unchecks every option,
                // blanks the title of the entry with id "1", then writes the result back with
                // Gson. If parsing yields null, the loops are skipped and Gson writes the text
                // null back.
                List<SelectTypeModel> parseArray = JSON.parseArray(type, SelectTypeModel.class);
                if (parseArray != null && parseArray.size() > 0) {
                    for (SelectTypeModel selectTypeModel : parseArray) {
                        for (ListModel listModel : selectTypeModel.getList()) {
                            listModel.setChecked(false);
                        }
                        if (TextUtils.equals(selectTypeModel.getId(), "1")) {
                            selectTypeModel.setTotaltitle("");
                        }
                    }
                }
                JFApplication.getInstance().setType(new Gson().toJson(parseArray));
                return;
            case 4:
                tabProductFragment.finish();
                // Case 4 closes the page without touching any filter state, unlike case 3.
                return;
            case 5:
                // With isMianliao "1" the button only closes the page. Any other value falls
                // through to the same search launch as case 6.
                if (TextUtils.equals("1", tabProductFragment.isMianliao)) {
                    tabProductFragment.finish();
                    return;
                }
                // Unlike case 0, cases 5, 6 and the default pass only the store limit, the
                // qingcangOnly, monthlyOnly and hongbaoOnly flags, and the search text. Class,
                // store, category and time are not forwarded.
                Intent intent2 = new Intent(view.getContext(), JYSearchActivityV2.class);
                SearchParameterModel searchParameterModel2 = new SearchParameterModel();
                if (!tabProductFragment.selfGoodsOnly && !TextUtils.isEmpty(tabProductFragment.storeIdArg)) {
                    searchParameterModel2.setStoreLimit();
                }
                searchParameterModel2.setQingcangOnly(tabProductFragment.qingcangOnly);
                searchParameterModel2.setMonthlyOnly(tabProductFragment.monthlyOnly);
                searchParameterModel2.setHongbaoOnly(tabProductFragment.hongbaoOnly);
                if (!TextUtils.isEmpty(tabProductFragment.searchText)) {
                    intent2.putExtra("searchText", tabProductFragment.searchText);
                }
                intent2.putExtra("search_parameter_model", searchParameterModel2);
                tabProductFragment.startActivity(intent2);
                // The fragment is finished and the transition suppressed only when the host is an
                // ArbitraryFragmentActivity. The instanceof test also fails for a null activity,
                // so a detached fragment just starts the search.
                if (tabProductFragment.getActivity() instanceof ArbitraryFragmentActivity) {
                    tabProductFragment.finish();
                    tabProductFragment.getActivity().overridePendingTransition(0, 0);
                    return;
                }
                return;
            case 6:
                Intent intent3 = new Intent(view.getContext(), JYSearchActivityV2.class);
                SearchParameterModel searchParameterModel3 = new SearchParameterModel();
                if (!tabProductFragment.selfGoodsOnly && !TextUtils.isEmpty(tabProductFragment.storeIdArg)) {
                    searchParameterModel3.setStoreLimit();
                }
                searchParameterModel3.setQingcangOnly(tabProductFragment.qingcangOnly);
                searchParameterModel3.setMonthlyOnly(tabProductFragment.monthlyOnly);
                searchParameterModel3.setHongbaoOnly(tabProductFragment.hongbaoOnly);
                if (!TextUtils.isEmpty(tabProductFragment.searchText)) {
                    intent3.putExtra("searchText", tabProductFragment.searchText);
                }
                intent3.putExtra("search_parameter_model", searchParameterModel3);
                tabProductFragment.startActivity(intent3);
                // Same finish rule as case 5: other host activities leave this page open.
                if (tabProductFragment.getActivity() instanceof ArbitraryFragmentActivity) {
                    tabProductFragment.finish();
                    tabProductFragment.getActivity().overridePendingTransition(0, 0);
                    return;
                }
                return;
            default:
                // Any unlisted action code behaves exactly like case 6.
                Intent intent4 = new Intent(view.getContext(), JYSearchActivityV2.class);
                SearchParameterModel searchParameterModel4 = new SearchParameterModel();
                if (!tabProductFragment.selfGoodsOnly && !TextUtils.isEmpty(tabProductFragment.storeIdArg)) {
                    searchParameterModel4.setStoreLimit();
                }
                searchParameterModel4.setQingcangOnly(tabProductFragment.qingcangOnly);
                searchParameterModel4.setMonthlyOnly(tabProductFragment.monthlyOnly);
                searchParameterModel4.setHongbaoOnly(tabProductFragment.hongbaoOnly);
                if (!TextUtils.isEmpty(tabProductFragment.searchText)) {
                    intent4.putExtra("searchText", tabProductFragment.searchText);
                }
                intent4.putExtra("search_parameter_model", searchParameterModel4);
                tabProductFragment.startActivity(intent4);
                if (tabProductFragment.getActivity() instanceof ArbitraryFragmentActivity) {
                    tabProductFragment.finish();
                    tabProductFragment.getActivity().overridePendingTransition(0, 0);
                    return;
                }
                return;
        }
    }
}
