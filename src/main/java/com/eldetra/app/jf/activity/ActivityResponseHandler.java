/*
 * Routes one API response to one of four screens, picked by the kind given at construction: 0 is
 * the auction price list, 1 the express company list, 2 the version check in JFActivity, and any
 * other value the draft channel search results. The stored activity is cast to the screen type
 * that its kind implies, so a mismatched pair throws ClassCastException when a callback runs.
 * handleData fills lists, moves page counters and toggles empty views. handleError stops the
 * refresh animations, and for kinds other than 0 and 1 it also calls the base callback's error
 * handling.
 */
package com.eldetra.app.jf.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.eldetra.app.jf.bean.DeliverCompanyBean;
import com.eldetra.app.jf.bean.VersionBean;
import com.eldetra.app.jf.net.ApiResponse;
import com.eldetra.app.jf.widgets.ExpressListAdapter;
import com.alibaba.fastjson.JSONException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter2.MultiTypeAdapter;
import app.dispatch4.DispatchRunnable;
import format.PriceFormatter;
import app.util.ApiResponseCallback;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ActivityResponseHandler extends ApiResponseCallback {
    /**
     * Selects the branch in both callbacks, so it must agree with the runtime type of activity.
     */
    public final int kind;
    public final Activity activity;

    public ActivityResponseHandler(Activity activity, final int kind) {
        super();
        this.kind = kind;

        this.activity = activity;
    }

    @Override
    public final void handleData(ApiResponse response) {
        switch (kind) {
            // Both refresh and load-more animations stop first, so they end whatever the data
            // holds. The no-data view is hidden until the page proves empty.
            case 0: {
                JYAuctionPriceListActivity auctionActivity = (JYAuctionPriceListActivity) activity;
                auctionActivity.refreshLayout.finishRefresh();
                auctionActivity.refreshLayout.finishLoadMore();
                auctionActivity.noDataView.setVisibility(View.GONE);
                // The data must be a Gson JsonElement holding an array. It is deserialized with
                // the type taken from AuctionPriceListTypeToken.
                List list = (List) com.blankj.utilcode.util.GsonUtils.getGson()
                        .fromJson(((com.google.gson.JsonElement) response.getData()).getAsJsonArray(), new AuctionPriceListTypeToken().getType());
                // An empty page shows a toast; an empty first page also clears the list and shows
                // the no-data view.
                if (list.size() == 0) {
                    auctionActivity.showBaseToast("暂无数据");
                    if (auctionActivity.getPageIndex() == 0) {
                        MultiTypeAdapter adapter = auctionActivity.adapter;
                        adapter.getItems().clear();
                        adapter.notifyDataSetChanged();
                        auctionActivity.noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On page index 0 the adapter is cleared before appending, so a refresh
                    // replaces the rows. Later pages append.
                    if (auctionActivity.getPageIndex() == 0) {
                        MultiTypeAdapter adapter = auctionActivity.adapter;
                        adapter.getItems().clear();
                        adapter.notifyDataSetChanged();
                        if (list.size() == 0) {
                            auctionActivity.noDataView.setVisibility(View.VISIBLE);
                        }
                    }
                    MultiTypeAdapter adapter = auctionActivity.adapter;
                    adapter.getItems().addAll((Collection) list);
                    adapter.notifyDataSetChanged();
                    // The index advances only after a non-empty page. For example, index 2 with 10
                    // rows appended becomes 3, while an empty page leaves it unchanged.
                    if (list.size() > 0) {
                        auctionActivity.setPageIndex(auctionActivity.getPageIndex() + 1);
                    }
                }
                break;
            }
            // Only a non-null, non-empty payload rebuilds the list. Otherwise the current entries
            // stay and the no-data view is shown.
            case 1: {
                ExpressListActivity expressActivity = (ExpressListActivity) activity;
                expressActivity.getRefreshLayout().finishRefresh();
                List data = (List) response.getData();
                if (data != null && data.size() > 0) {
                    // The express list is cleared first so repeated loads do not duplicate
                    // entries. Each DeliverCompanyBean's inner list is then flattened into it.
                    expressActivity.getExpressList().clear();
                    expressActivity.getNoDataView().setVisibility(View.GONE);
                    for (DeliverCompanyBean bean : (List<DeliverCompanyBean>) data) {
                        expressActivity.getExpressList().addAll(bean.getList());
                    }
                    // The activity turns the flat list into an indexed list, stores it as its
                    // companies and gives it to the adapter. Listeners are set up only after the
                    // adapter holds the new items.
                    ArrayList list = expressActivity.buildIndexedList(expressActivity.getExpressList());
                    expressActivity.setCompanies(list);
                    ExpressListAdapter adapter = expressActivity.getAdapter();
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                    expressActivity.getAdapter().notifyDataSetChanged();
                    expressActivity.setupListeners();
                } else {
                    expressActivity.getNoDataView().setVisibility(View.VISIBLE);
                }
                break;
            }
            // The server's version code, parsed from note1, is compared with the installed
            // versionCode. The update UI is queued only when the server's code is larger.
            case 2:
                if (response.getData() != null) {
                    VersionBean data = (VersionBean) response.getData();
                    JFActivity jfActivity = (JFActivity) activity;
                    try {
                        jfActivity.versionBean = data;
                        if (data != null) {
                            // note1 must parse as an int. If it doesn't, the NumberFormatException
                            // is caught below, which logs the error and clears versionBean.
                            int latestCode = Integer.parseInt(data.getNote1());
                            String packageName = jfActivity.getPackageName();
                            // a null or all-whitespace package name has no installed version
                            boolean blank = true;
                            if (packageName != null) {
                                int length = packageName.length();
                                for (int i = 0; i < length; i++) {
                                    if (!Character.isWhitespace(packageName.charAt(i))) {
                                        blank = false;
                                        break;
                                    }
                                }
                            }
                            // -1 means no installed version, the case for a blank package name or
                            // one that is not found. Then any latest code of 0 or more triggers
                            // the update. For example, latest 12 against installed 11 triggers it,
                            // but 11 against 11 does not.
                            int currentCode = -1;
                            if (!blank) {
                                try {
                                    PackageInfo packageInfo = com.blankj.utilcode.util.Utils.getApp().getPackageManager()
                                            .getPackageInfo(packageName, 0);
                                    if (packageInfo != null) {
                                        currentCode = packageInfo.versionCode;
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (latestCode > currentCode) {
                                VersionBean bean = jfActivity.versionBean;
                                // Two tasks go to runOnUiThread in order: a DispatchRunnable
                                // carrying the stored VersionBean, then a DialogShowRunnable.
                                jfActivity.runOnUiThread(new DispatchRunnable(9, jfActivity, bean));
                                jfActivity.runOnUiThread(new DialogShowRunnable(jfActivity, 1));
                            }
                        }
                    } catch (JSONException | NumberFormatException e) {
                        CommonUtils.logError("主页面-JFActivity", "APP内部更新出现错误");
                        jfActivity.versionBean = null;
                        e.printStackTrace();
                    }
                } else {
                    // A null payload only logs the error, with the server message appended.
                    CommonUtils.logError("主页面-JFActivity",
                            PriceFormatter.concat("APP内部更新出现错误", response.getMsg()));
                }
                break;
            // isRequesting, the refresh animation and the loading dialog are all reset before the
            // data is examined, so they end even when the data is null.
            default: {
                JYDraftChannelSearchResultActivity draftActivity = (JYDraftChannelSearchResultActivity) activity;
                draftActivity.isRequesting = false;
                ((SmartRefreshLayout) draftActivity.binding.g).finishRefresh();
                draftActivity.dismissLoadingDialog();
                List data = (List) response.getData();
                if (data != null) {
                    // Page 1 replaces the adapter data and enables load-more only for a full page
                    // of 20 or more. Later pages append.
                    if (draftActivity.pageNo == 1) {
                        draftActivity.draftListAdapter.getData().clear();
                    }
                    if (draftActivity.pageNo == 1) {
                        draftActivity.draftListAdapter.setNewData(data);
                        draftActivity.draftListAdapter.setEnableLoadMore(data.size() >= 20);
                    } else {
                        draftActivity.draftListAdapter.addData(data);
                    }
                    // pageNo grows only after a non-empty page. Fewer than 20 rows ends load-more,
                    // passing true only for an empty page. For example, 7 rows ends it, while 20
                    // rows marks it complete so another page can load.
                    if (data.size() > 0) {
                        draftActivity.pageNo = draftActivity.pageNo + 1;
                    }
                    if (data.size() < 20) {
                        draftActivity.draftListAdapter.loadMoreEnd(data.size() == 0);
                    } else {
                        draftActivity.draftListAdapter.loadMoreComplete();
                    }
                    // The empty view follows the adapter's total item count, not the size of this
                    // page.
                    if (draftActivity.draftListAdapter.getData().size() > 0) {
                        draftActivity.draftListAdapter.getEmptyView().setVisibility(View.GONE);
                    } else {
                        draftActivity.draftListAdapter.getEmptyView().setVisibility(View.VISIBLE);
                    }
                } else if (!TextUtils.isEmpty(response.getMsg())) {
                    CommonUtils.showToast(response.getMsg());
                }
                break;
            }
        }
    }

    /**
     * For kind 0 an error only stops the animations. Kind 1 puts the message in the no-data view
     * and shows it as a toast. Kind 2 goes straight to the base handler. Other kinds reset the
     * draft screen's request state and then also call the base handler.
     */
    @Override
    public void handleError(final int code, final String msg) {
        switch (kind) {
            case 0: {
                JYAuctionPriceListActivity auctionActivity = (JYAuctionPriceListActivity) activity;
                auctionActivity.refreshLayout.finishRefresh();
                auctionActivity.refreshLayout.finishLoadMore();
                break;
            }
            case 1: {
                ExpressListActivity expressActivity = (ExpressListActivity) activity;
                expressActivity.getRefreshLayout().finishRefresh();
                expressActivity.getNoDataView().setText(msg);
                expressActivity.getNoDataView().setVisibility(View.VISIBLE);
                CommonUtils.showToast(msg);
                break;
            }
            default:
                // Kind 2 also reaches this branch, but its activity is a JFActivity, so the
                // draft-screen cast is skipped for it.
                if (kind != 2) {
                    JYDraftChannelSearchResultActivity draftActivity = (JYDraftChannelSearchResultActivity) activity;
                    draftActivity.isRequesting = false;
                    ((SmartRefreshLayout) draftActivity.binding.g).finishRefresh();
                    draftActivity.dismissLoadingDialog();
                }
                super.handleError(code, msg);
        }
    }
}
