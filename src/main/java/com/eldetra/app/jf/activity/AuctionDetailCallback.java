/*
 * Receives API responses for the auction detail screen and applies them to the
 * JYAuctionDetailActivity it holds, with the construction-time mode picking the branch. Mode 0
 * reads a count and, when it is positive, schedules an AuctionStatePoller on the UI thread. Mode 1
 * replaces the whole auctionDetail and starts the page countdown once. Mode 2 merges live fields
 * from a fresh response into the existing auctionDetail, and every other mode toggles its reminder
 * flag; both of these write into auctionDetail, so a mode 1 load must have set it first.
 * handleError clears loading and refresh indicators per mode and, in mode 0, stops the countdown
 * on a fail message.
 */
package com.eldetra.app.jf.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.AuctionDetailModel;
import com.eldetra.app.jf.net.ApiResponse;
import com.eldetra.app.jf.widgets.DismissPopupClickListener;
import com.eldetra.app.jf.widgets.DismissPopupClickListenerAlt;

import app.typesystem.TaggedLogger;
import app.util.ApiResponseCallback;

public final class AuctionDetailCallback extends ApiResponseCallback {
    /**
     * Selects which branch handleData and handleError run; it is fixed for the life of the
     * callback.
     */
    public final int mode;
    public final JYAuctionDetailActivity activity;

    public AuctionDetailCallback(JYAuctionDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private final void report(int code, String msg) {
    }

    @Override
    public final void handleData(ApiResponse result) {
        JYAuctionDetailActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // The data must be a Gson JsonElement holding an object. The num field is read as
                // a string and parsed inside the try, so a missing or non-numeric value ends in
                // the catch with only a stack trace.
                com.google.gson.JsonObject root = ((com.google.gson.JsonElement) result.getData()).getAsJsonObject();
                try {
                    int num = Integer.parseInt(root.get("num").getAsString());
                    // Only a positive count, such as 2, schedules the poller; 0 or -1 leaves the
                    // screen unchanged.
                    if (num > 0) {
                        activity.runOnUiThread(new AuctionStatePoller(activity, 0));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 1: {
                activity.dismissLoadingDialog();
                activity.refreshLayout.finishRefresh();
                // The response replaces auctionDetail outright. A null result from Gson falls to
                // the else branch, which shows the server message or, if that is empty, a fixed
                // fallback text.
                activity.auctionDetail = com.blankj.utilcode.util.GsonUtils.getGson().fromJson(((com.google.gson.JsonElement) result.getData()).getAsJsonObject(), AuctionDetailModel.class);
                AuctionDetailModel auDetail = activity.auctionDetail;
                if (auDetail != null) {
                    // isPageActive keeps a second detail load from restarting a countdown that is
                    // already running. The CountdownTimerHelper is created on first need and
                    // reused after that.
                    if (!activity.isPageActive) {
                        if (activity.pageTracker == null) {
                            activity.pageTracker = new CountdownTimerHelper(activity, 0);
                        }
                        activity.isPageActive = true;
                        activity.pageTracker.restart();
                    }
                    activity.showDetail();
                } else {
                    String msg = result.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        activity.showBaseToast(msg);
                    } else {
                        activity.showBaseToast("暂无竞拍详情!");
                    }
                }
                return;
            }
            case 2: {
                AuctionDetailModel bean = com.blankj.utilcode.util.GsonUtils.getGson().fromJson(((com.google.gson.JsonElement) result.getData()).getAsJsonObject(), AuctionDetailModel.class);
                if (bean != null) {
                    // Only these live fields are copied; every other field keeps the value loaded
                    // in mode 1. For that reason auctionDetail must not be null here.
                    activity.auctionDetail.setAu_price_list(bean.getAu_price_list());
                    activity.auctionDetail.setTime_end(bean.getTime_end());
                    // Maps this response's status onto the detail's state: status "1" becomes
                    // state "3" and status "2" becomes state "1". Any other status leaves state
                    // unchanged.
                    if (TextUtils.equals(bean.getStatus(), "1")) {
                        activity.auctionDetail.setState("3");
                    } else if (TextUtils.equals(bean.getStatus(), "2")) {
                        activity.auctionDetail.setState("1");
                    }
                    activity.auctionDetail.setMember_status(bean.getMember_status());
                    activity.auctionDetail.setMy_price_num(bean.getMy_price_num());
                    activity.auctionDetail.setHit(bean.getHit());
                    activity.auctionDetail.setAu_price_now(bean.getAu_price_now());
                    activity.auctionDetail.setAu_price_num(bean.getAu_price_num());
                    activity.auctionDetail.setSys_time(bean.getSys_time());
                    activity.showDetail();
                }
                return;
            }
            default: {
                activity.dismissLoadingDialog();
                if (result.getData() != null) {
                    // The reminder flag flips on each successful call. "1" becomes "0", with the
                    // unset icon, label and a cancel toast. Any other value becomes "1", with the
                    // set icon and label and the success popup.
                    if (TextUtils.equals(activity.auctionDetail.getNeed_notice(), "1")) {
                        activity.auctionDetail.setNeed_notice("0");
                        activity.noticeIcon.setImageResource(R.drawable.auction_remind);
                        activity.noticeText.setText("设提醒");
                        activity.showBaseToast("取消成功");
                    } else {
                        activity.auctionDetail.setNeed_notice("1");
                        activity.noticeIcon.setImageResource(R.drawable.auction_reminded);
                        activity.noticeText.setText("已提醒");
                        Context context = activity;
                        // The popup is inflated into a full-screen, focusable PopupWindow. Both
                        // close views get listeners built from the same helper object that the
                        // view and window were assigned to.
                        com.xiaomi.push.service.i0_2 helper = new com.xiaomi.push.service.i0_2(7);
                        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_remind_set_success, null);
                        helper.c_4 = contentView;
                        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                        helper.d = popupWindow;
                        popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        popupWindow.setAnimationStyle(com.evvevik.app.framework.R.style.centerAnimation);
                        contentView.findViewById(R.id.iv_close).setOnClickListener(new DismissPopupClickListener(helper));
                        contentView.findViewById(R.id.iv_getted).setOnClickListener(new DismissPopupClickListenerAlt(helper));
                        popupWindow.showAtLocation((View) contentView.findViewById(R.id.iv_getted), Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    String msg = result.getMsg();
                    // An error message of exactly "fail" is not shown. Any other message,
                    // including null, is passed to the toast.
                    if (!TextUtils.equals(msg, "fail")) {
                        activity.showBaseToast(msg);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void handleError(int errorCode, String errorMsg) {
        JYAuctionDetailActivity activity = this.activity;
        switch (mode) {
            case 0: {
                TaggedLogger.ErrorLogger.log(4, null, errorMsg, new Object[0]);
                // On an error message of exactly "fail", the countdown is stopped and isPageActive
                // is cleared, so the next successful mode 1 load starts the countdown again.
                if (TextUtils.equals(errorMsg, "fail")) {
                    CountdownTimerHelper tracker = activity.pageTracker;
                    if (tracker != null) {
                        tracker.stop();
                        activity.isPageActive = false;
                    }
                }
                break;
            }
            case 1: {
                activity.dismissLoadingDialog();
                activity.refreshLayout.finishRefresh();
                break;
            }
            // Mode 2 ignores errors and leaves the last shown detail in place.
            case 2:
                break;
            default:
                activity.dismissLoadingDialog();
                break;
        }
    }
}
