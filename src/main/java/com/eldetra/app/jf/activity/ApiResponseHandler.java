/*
 * One callback class serves six different screens, and the int type chosen at construction decides
 * which class target is cast to and how a response or error updates it. value carries the one
 * extra input each request needs: the new mobile number, the label, the collect flag "0" or "1",
 * the search keyword, the pavilion id, or the id passed to the pay success screen. handleError
 * handles only types 3 and 4 itself and hands every other type to the superclass. handleData is
 * the success path for all six types.
 */
package com.eldetra.app.jf.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.bean.JYBoutiquePavilion;
import com.eldetra.app.jf.bean.JYBoutiquePavilionDetail;
import com.eldetra.app.jf.bean.SearchMatchBean;
import com.eldetra.app.jf.boutique.JYBoutiquePavilionDetailActivity;
import com.eldetra.app.jf.event.RefreshMainEvent;
import com.eldetra.app.jf.event.StyleChangeEvent;
import com.eldetra.app.jf.fragment.LabelSetFragmentV466;
import com.eldetra.app.jf.fragment.ProductDetailNewFragment;
import com.eldetra.app.jf.fragment.newOrder.OrderDetailFragment;
import com.eldetra.app.jf.main.search.JYSearchActivityV2;
import com.eldetra.app.jf.model.PersonModel;
import com.eldetra.app.jf.net.ApiResponse;
import com.eldetra.app.jf.pay.JYPaySuccessActivity;
import app.event.EventBus;
import com.eldetra.app.jf.main.search.SearchMode;
import app.util.ApiResponseCallback;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public final class ApiResponseHandler extends ApiResponseCallback {
    /**
     * Branch selector read by both handlers: 0 security settings, 1 label fragment, 2 product
     * detail, 3 search, 4 pavilion detail, and any other value order detail; target must be an
     * instance of the matching class or the cast throws ClassCastException.
     */
    public final int type;

    public final Object target;
    /**
     * Meaning depends on type; it is copied into the model or the UI instead of being read back
     * from the response.
     */
    public final String value;

    public ApiResponseHandler(
            int type,
            Object target,
            String value
    ) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public void handleError(int code, String msg) {
        switch (type) {
            case 3:
                // Shows the NestedScrollView and hides the RecyclerView, the same state handleData
                // uses when the search box is empty.
                JYSearchActivityV2 context = (JYSearchActivityV2) target;
                ((NestedScrollView) context.binding.k).setVisibility(View.VISIBLE);
                ((RecyclerView) context.binding.l).setVisibility(View.GONE);
                break;
            case 4:
                JYBoutiquePavilionDetailActivity context1 = (JYBoutiquePavilionDetailActivity) target;
                if (!TextUtils.isEmpty(msg)) {
                    context1.showBaseToast(msg);
                }
                // Dismissed after the optional toast, so the loading dialog closes whether or not
                // there is a message.
                context1.dismissLoadingDialog();
                break;
            default:
                super.handleError(code, msg);
                break;
        }
    }

    @Override
    public final void handleData(ApiResponse response) {
        switch (type) {
            case 0:
                JYSecuritySettingActivity context = (JYSecuritySettingActivity) target;
                context.dismissLoadingDialog();
                // Success here is judged by non-null data, not by the response code; the new
                // number comes from value and is written into the cached account only when an
                // account exists.
                if (response.getData() != null) {
                    context.binding.resultText.setText("修改手机号码成功！");
                    PersonModel model = JFApplication.getInstance().getAccount();
                    if (model != null) {
                        model.setMobile(value);
                    }
                    context.binding.editLayout.setVisibility(View.GONE);
                    context.binding.resultLayout.setVisibility(View.VISIBLE);
                    context.finish();
                } else {
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        CommonUtils.showToastNormal(response.getMsg());
                    }
                }
                break;
            case 1:
                LabelSetFragmentV466 context2 = (LabelSetFragmentV466) target;
                context2.dismissLoadImg();
                // Only code 10000 counts as success; any other code just closes the loading image
                // with no message.
                if (response.getCode() == 10000) {
                    CommonUtils.showToast("设置成功!");
                    // Checks the label before overwriting it. A non-empty old label means a
                    // change, so it posts StyleChangeEvent and closes the screen. An empty one
                    // means a first-time setting, so it opens the main activity.
                    if (!TextUtils.isEmpty(JFApplication.getInstance().getAccount().getLabel())) {
                        JFApplication.getInstance().getAccount().setLabel(value);
                        EventBus.getDefault().post(new StyleChangeEvent());
                        context2.finish();
                    } else {
                        JFApplication.getInstance().getAccount().setLabel(value);
                        JFActivity.startMainActivity(context2.getActivity(),
                                -1, false, true, true,
                                -1, -1, false);
                    }
                }
                break;
            case 2:
                ProductDetailNewFragment productDetailNewFragment = (ProductDetailNewFragment) target;
                productDetailNewFragment.dismissLoadImg();
                // The response body is not read; "0" means the item was uncollected and "1"
                // collected, and any other value only closes the loading image.
                String valueTemp = this.value;
                if (TextUtils.equals("0", valueTemp)) {
                    productDetailNewFragment.getDrawableCenterView().setSelected(false);
                    productDetailNewFragment.goodDetailModel.setIs_collect(0);
                    productDetailNewFragment.getDrawableCenterView().setText("收藏");
                    CommonUtils.showToast("取消成功");
                } else if (TextUtils.equals("1", valueTemp)) {
                    productDetailNewFragment.getDrawableCenterView().setSelected(true);
                    productDetailNewFragment.goodDetailModel.setIs_collect(1);
                    productDetailNewFragment.getDrawableCenterView().setText("已收藏");
                    CommonUtils.showToast("收藏成功");
                }
                break;
            case 3:
                // Unchecked cast, so the data must already be a list of SearchMatchBean.
                List<SearchMatchBean> data = (List<SearchMatchBean>) response.getData();
                List<String> list = new ArrayList<>();
                JYSearchActivityV2 context3 = (JYSearchActivityV2) target;
                // The typed keyword becomes the first row only in PRODUCT_OR_STORE mode with no
                // search value set, or in PHASE_3_MARKET mode; e.g. keyword "tea" with two matches
                // gives ["tea", m1, m2], otherwise just [m1, m2].
                if ((context3.searchMode == SearchMode.PRODUCT_OR_STORE &&
                        (context3.searchParameter == null || TextUtils.isEmpty(context3.searchParameter.getSearchValue())))
                        || context3.searchMode == SearchMode.PHASE_3_MARKET) {
                    list.add(this.value);
                }
                context3.searchAdapter.keyword = this.value;
                if (data != null && data.size() > 0) {
                    for (SearchMatchBean bean : data) {
                        // A null text becomes "", so every match still yields one row.
                        list.add(bean.getText() != null ? bean.getText() : "");
                    }
                }
                // Re-reads the input when the response arrives. If it was cleared meanwhile, the
                // suggestions are dropped and the views revert instead of showing stale rows.
                if (((EditText) context3.binding.j).getText() != null
                        && !TextUtils.isEmpty(((EditText) context3.binding.j).getText().toString().trim())) {
                    context3.searchAdapter.setNewData(list);
                    ((NestedScrollView) context3.binding.k).setVisibility(View.GONE);
                    ((RecyclerView) context3.binding.l).setVisibility(View.VISIBLE);
                } else {
                    context3.searchAdapter.setNewData(null);
                    ((NestedScrollView) context3.binding.k).setVisibility(View.VISIBLE);
                    ((RecyclerView) context3.binding.l).setVisibility(View.GONE);
                }
                break;
            case 4:
                JYBoutiquePavilionDetail detail = (JYBoutiquePavilionDetail) response.getData();
                JYBoutiquePavilionDetailActivity context4 = (JYBoutiquePavilionDetailActivity) target;
                if (detail != null) {
                    // The pavilion is built from the detail only when the activity has none, so an
                    // existing pavilion keeps its own fields and id.
                    detail.setBoutiquePavilionId(value);
                    if (context4.pavilion == null) {
                        context4.pavilion = new JYBoutiquePavilion();
                        context4.pavilion.setId(value);
                        context4.pavilion.setImg(detail.getImg());
                        context4.pavilion.setTitle(detail.getTitle());
                        context4.pavilion.setDescription(detail.getDescription());
                    }
                    ((WebView) context4.binding.f).loadUrl("https://www.mall.example/default.php?act=quality_detail&id=" + context4.pavilion.getId());
                } else {
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        context4.showBaseToast(response.getMsg());
                    }
                }
                // Runs on both the data and the null-data path, so the dialog always closes.
                context4.dismissLoadingDialog();
                break;
            default:
                // The response is not inspected; it posts RefreshMainEvent(500) and then opens the
                // pay success screen with 100 and value.
                OrderDetailFragment orderDetailFragment = (OrderDetailFragment) target;
                orderDetailFragment.dismissLoadImg();
                EventBus.getDefault().post(new RefreshMainEvent(500));
                JYPaySuccessActivity.startWithId(orderDetailFragment.getActivity(),
                        100, value);
                break;
        }
    }
}
