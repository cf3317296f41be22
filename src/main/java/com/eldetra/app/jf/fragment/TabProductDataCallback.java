/*
 * Handles three kinds of API response for a TabProductFragment, chosen by the action code given at
 * construction. Action 0 receives a voucher amount and shows it in a red envelope dialog that is
 * built lazily and kept on the fragment. Action 1 saves filter type data in the application
 * object, loads it into the size fragment and opens the side drawer. Any other code saves the same
 * kind of data and extracts the filter list of the entry named "2". Errors are silent for action 0
 * and go to the base callback otherwise.
 */
package com.eldetra.app.jf.fragment;

import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.order.ListModel;
import com.eldetra.app.jf.net.ApiResponse;
import com.eldetra.app.jf.widgets.SearchVoucherDialog;
import com.alibaba.fastjson.JSON;

import java.util.List;

import app.binding.ZanCircleBinding;
import app.binding2.DrawerPageBinding;
import app.util.ApiResponseCallback;
import app.util.CommonUtils;
import app.util.CommonUtils;
import views.ViewFinder;

public final class TabProductDataCallback extends ApiResponseCallback {
    public final int action;
    public final TabProductFragment owner;

    public TabProductDataCallback(TabProductFragment tabProductFragment, int i) {
        this.action = i;
        this.owner = tabProductFragment;
    }

    /**
     * The string argument is not stored; this form behaves as action 0.
     */
    public TabProductDataCallback(TabProductFragment tabProductFragment, String str) {
        this.action = 0;
        this.owner = tabProductFragment;
    }

    private void reportError(int i, String str) {
    }

    @Override // app.util.ApiResponseCallback
    public void handleData(ApiResponse apiResponse) {
        int i = this.action;
        final TabProductFragment tabProductFragment = this.owner;
        switch (i) {
            case 0:
                String amount = (String) apiResponse.getData();
                // An empty amount shows nothing. No dialog is shown for an activity that is
                // missing, finishing or destroyed, since its window is going away.
                if (!TextUtils.isEmpty(amount)) {
                    Activity activity = tabProductFragment.getActivity();
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    } else {
                        // The voucher dialog is built once per activity and reused afterwards
                        createDialog:
                        if (tabProductFragment.dialog == null || tabProductFragment.dialog.getContext() != activity) {
                            // A new dialog is built when none is cached or when the cached one was
                            // created for a different activity than the current one.
                            SearchVoucherDialog searchVoucherDialog = new SearchVoucherDialog(activity, com.evvevik.app.framework.R.style.BlackDialogStyle);
                            View dialogView = LayoutInflater.from(activity).inflate(R.layout.search_img_keywords_result_red_envelope_voucher_dialog, null, false);
                            // viewId holds the lookup in progress, so when a required view is
                            // missing, the exception after these nested checks reports that view's
                            // resource name. For example, a missing price view leaves viewId at
                            // R.id.price.
                            int viewId = R.id.iv_search_img_voucher_bg_2;
                            ImageView imageView = (ImageView) ViewFinder.findView(viewId, dialogView);
                            if (imageView != null) {
                                viewId = R.id.price;
                                TextView textView = (TextView) ViewFinder.findView(viewId, dialogView);
                                if (textView != null) {
                                    viewId = R.id.search_close;
                                    ImageView imageView2 = (ImageView) ViewFinder.findView(viewId, dialogView);
                                    if (imageView2 != null) {
                                        viewId = R.id.search_img_voucher_rl;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findView(viewId, dialogView);
                                        if (relativeLayout != null) {
                                            ZanCircleBinding zanCircleBinding = new ZanCircleBinding((LinearLayout) dialogView, textView, imageView2, relativeLayout, (LinearLayout) dialogView, 19);
                                            searchVoucherDialog.binding = zanCircleBinding;
                                            RelativeLayout relativeLayout2 = (RelativeLayout) zanCircleBinding.voucherLayout;
                                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout2.getLayoutParams();
                                            // Forces the voucher area into a 276dp square,
                                            // converted to pixels for the screen density. The
                                            // root, the voucher area and the close button then all
                                            // send their clicks to the dialog itself.
                                            layoutParams.height = layoutParams.width = com.blankj.utilcode.util.SizeUtils.dp2px(276.0f);
                                            ((RelativeLayout) searchVoucherDialog.binding.voucherLayout).setLayoutParams(layoutParams);
                                            ((LinearLayout) searchVoucherDialog.binding.rootLayout).setOnClickListener(searchVoucherDialog);
                                            ((RelativeLayout) searchVoucherDialog.binding.voucherLayout).setOnClickListener(searchVoucherDialog);
                                            ((ImageView) searchVoucherDialog.binding.closeView).setOnClickListener(searchVoucherDialog);
                                            searchVoucherDialog.setContentView((LinearLayout) searchVoucherDialog.binding.contentView);
                                            // Tapping outside does not dismiss the dialog, but the
                                            // back key still cancels it.
                                            searchVoucherDialog.setCanceledOnTouchOutside(false);
                                            searchVoucherDialog.setCancelable(true);
                                            // Window attributes, the popwin animation style and
                                            // the gravity are set only when a window and its
                                            // attributes exist.
                                            if (searchVoucherDialog.getWindow() != null && searchVoucherDialog.getWindow().getAttributes() != null) {
                                                WindowManager.LayoutParams attributes = searchVoucherDialog.getWindow().getAttributes();
                                                attributes.width = -1;
                                                attributes.height = -2;
                                                searchVoucherDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
                                                searchVoucherDialog.getWindow().setGravity(17);
                                                searchVoucherDialog.getWindow().setAttributes(attributes);
                                            }
                                            // The finished dialog is cached on the fragment, and
                                            // the labeled break skips the missing-view exception.
                                            tabProductFragment.dialog = searchVoucherDialog;
                                            break createDialog;
                                        }
                                    }
                                }
                            }
                            // Reached only when a lookup above returned null.
                            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(viewId)));
                        }
                        // From here the cached or new dialog is filled and shown, so each
                        // non-empty amount that reaches this point shows it again.
                        SearchVoucherDialog searchVoucherDialog2 = tabProductFragment.dialog;
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        SpannableString spannableString = new SpannableString(amount);
                        SpannableString spannableString2 = new SpannableString("\u5143");
                        spannableStringBuilder.append(spannableString);
                        spannableStringBuilder.append(spannableString2);
                        // Only the fixed suffix gets 24dp text.
                        // For example, amount "12.5" has length 4, so a one-character suffix is
                        // spanned from 4 to 5.
                        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(24, true), amount.length(), spannableString2.length() + amount.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        // The price is written only when the dialog holds a binding.
                        if (searchVoucherDialog2.binding != null) {
                            if (!TextUtils.isEmpty(amount)) {
                                ((TextView) searchVoucherDialog2.binding.priceView).setText(spannableStringBuilder);
                            } else {
                                ((TextView) searchVoucherDialog2.binding.priceView).setText("¥0.00");
                            }
                        }
                        tabProductFragment.dialog.show();
                    }
                }
                return;
            case 1:
                // Action 1 hides the loading image before any check, so it disappears even when
                // the response carries no data.
                tabProductFragment.dismissLoadImg();
                if (apiResponse.getData() != null) {
                    if (((List) apiResponse.getData()).size() > 0) {
                        // Clears the type store and then sets it to the Gson JSON of the whole
                        // response list. An empty list leaves the previous value in place and the
                        // drawer closed.
                        JFApplication.getInstance().setType("");
                        JFApplication.getInstance().setType(com.blankj.utilcode.util.GsonUtils.toJson(apiResponse.getData()));
                        tabProductFragment.productSizeFragment.loadTypeData(tabProductFragment.isFromCate);
                        // Opens the drawer on its side panel only after the size fragment has been
                        // given the fresh type data and isFromCate.
                        DrawerPageBinding drawerPageBinding = tabProductFragment.binding;
                        ((DrawerLayout) drawerPageBinding.passwordField).openDrawer((FrameLayout) drawerPageBinding.extraIcon);
                        return;
                    }
                    return;
                } else if (TextUtils.isEmpty(apiResponse.getMsg())) {
                    return;
                } else {
                    CommonUtils.showToast(apiResponse.getMsg());
                    return;
                }
            default:
                int index = 0;
                tabProductFragment.dismissLoadImg();
                if (apiResponse.getData() != null) {
                    if (((List) apiResponse.getData()).size() > 0) {
                        JFApplication.getInstance().setType("");
                        JFApplication.getInstance().setType(com.blankj.utilcode.util.GsonUtils.toJson(apiResponse.getData()));
                        String type = JFApplication.getInstance().getType();
                        // Scans the stored list for entries named "2". Each match overwrites
                        // filterModels, so the last one wins, and no match leaves the field
                        // unchanged. The JSON is parsed again at each step of the scan.
                        while (true) {
                            int flag = CommonUtils.NONE;
                            if (index >= JSON.parseArray(type, ListModel.class).size()) {
                                return;
                            }
                            if (TextUtils.equals("2", JSON.parseArray(type, ListModel.class).get(index).getName())) {
                                tabProductFragment.filterModels = JSON.parseArray(type, ListModel.class).get(index).getList();
                            }
                            index++;
                        }
                    }
                } else if (TextUtils.isEmpty(apiResponse.getMsg())) {
                } else {
                    // Same message rule as action 1 when no data came back.
                    CommonUtils.showToast(apiResponse.getMsg());
                }
                return;
        }
    }

    @Override // app.util.ApiResponseCallback
    public void handleError(int i, String str) {
        // Action 0 errors are swallowed, so a failed voucher lookup shows nothing; other actions
        // use the base callback's handling.
        switch (this.action) {
            case 0:
                return;
            default:
                super.handleError(i, str);
                return;
        }
    }
}
