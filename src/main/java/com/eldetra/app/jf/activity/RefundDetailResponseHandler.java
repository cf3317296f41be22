/*
 * Receives API responses for the refund detail screen and writes their results into the
 * JYRefundDetailActivity it was built with. Type 0 takes a JYRefundDetailModel, stores it on the
 * activity and fills the bound views. Optional rows are shown only when their value is non-empty,
 * the refund status picks between a step list and a finished panel, and two flags decide the
 * bottom buttons. Any other type treats the response as the answer to a submitted action: it
 * toasts the server message and, on one exact success message, refreshes the order detail and
 * closes the screen.
 */
package com.eldetra.app.jf.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.SharedHelpers;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.DeviceUtils;
import app.event.EventBus;
import app.util.ApiResponseCallback;
import app.util.CommonUtils;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.adapter.JYDetailImageAdapter;
import com.eldetra.app.jf.adapter.JYRefundDetailGoodsAdapter;
import com.eldetra.app.jf.adapter.JYRefundDetailStatusAdapter;
import com.eldetra.app.jf.event.RefreshOrderDetailEvent;
import com.eldetra.app.jf.model.JYRefundDetailModel;
import com.eldetra.app.jf.net.ApiResponse;

import java.util.ArrayList;

public final class RefundDetailResponseHandler extends ApiResponseCallback {
    public final JYRefundDetailActivity activity;
    // 0: refund detail loaded; otherwise a submitted action returned
    public final int type;

    /**
     * The type is not checked; 0 selects the detail path and every other value selects the submit
     * path.
     */
    public RefundDetailResponseHandler(JYRefundDetailActivity jYRefundDetailActivity, int i) {
        this.type = i;
        this.activity = jYRefundDetailActivity;
    }

    @Override // app.util.ApiResponseCallback
    public final void handleData(ApiResponse apiResponse) {
        JYRefundDetailActivity jYRefundDetailActivity = this.activity;
        switch (this.type) {
            case 0:
                // The loading dialog is dismissed before the null check, so a response without
                // data still ends the loading state but leaves the views as they were.
                jYRefundDetailActivity.dismissLoadingDialog();
                JYRefundDetailModel jYRefundDetailModel = (JYRefundDetailModel) apiResponse.getData();
                if (jYRefundDetailModel != null) {
                    jYRefundDetailActivity.refundDetail = jYRefundDetailModel;
                    // Joins address, a newline, receiver name, a full-width comma and mobile; for
                    // example address A, name B and mobile 138 give A on the first line and B，138
                    // on the second.
                    jYRefundDetailActivity.binding.address.setText(jYRefundDetailModel.getRefund_address() + "\n" + jYRefundDetailModel.getRefund_rec_name() + "，" + jYRefundDetailModel.getRefund_rec_mobile());
                    jYRefundDetailActivity.binding.note.setText("注意事项：" + jYRefundDetailModel.getRefund_note());
                    // Each optional row below follows one rule: TextUtils.isEmpty treats null and
                    // empty alike, so a row is shown and filled only for a non-empty value and is
                    // hidden otherwise.
                    if (!TextUtils.isEmpty(jYRefundDetailModel.getRefund_amount())) {
                        jYRefundDetailActivity.binding.llRefundAmount.setVisibility(View.VISIBLE);
                        SharedHelpers.setPrefixedText("¥", jYRefundDetailModel.getRefund_amount(), jYRefundDetailActivity.binding.refundAmount);
                    } else {
                        jYRefundDetailActivity.binding.llRefundAmount.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(jYRefundDetailModel.getRefund_message())) {
                        jYRefundDetailActivity.binding.llRefundMessage.setVisibility(View.VISIBLE);
                        jYRefundDetailActivity.binding.refundMessage.setText(jYRefundDetailModel.getRefund_message());
                    } else {
                        jYRefundDetailActivity.binding.llRefundMessage.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(jYRefundDetailModel.getAdd_time())) {
                        jYRefundDetailActivity.binding.llAddTime.setVisibility(View.VISIBLE);
                        jYRefundDetailActivity.binding.addTime.setText(jYRefundDetailModel.getAdd_time());
                    } else {
                        jYRefundDetailActivity.binding.llAddTime.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(jYRefundDetailModel.getPay_sn())) {
                        jYRefundDetailActivity.binding.llPaySn.setVisibility(View.VISIBLE);
                        jYRefundDetailActivity.binding.paySn.setText(jYRefundDetailModel.getPay_sn());
                    } else {
                        jYRefundDetailActivity.binding.llPaySn.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(jYRefundDetailModel.getRefund_sn())) {
                        jYRefundDetailActivity.binding.llRefundSn.setVisibility(View.VISIBLE);
                        jYRefundDetailActivity.binding.refundSn.setText(jYRefundDetailModel.getRefund_sn());
                    } else {
                        jYRefundDetailActivity.binding.llRefundSn.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(jYRefundDetailModel.getReturn_type())) {
                        jYRefundDetailActivity.binding.llReturnType.setVisibility(View.VISIBLE);
                        String return_type = jYRefundDetailModel.getReturn_type();
                        return_type.getClass();
                        // Only 1 and 2 set the text; any other non-empty value leaves the row
                        // visible with whatever text it already had.
                        switch (return_type) {
                            case "1":
                                jYRefundDetailActivity.binding.returnType.setText("不需要退货");
                                break;
                            case "2":
                                jYRefundDetailActivity.binding.returnType.setText("需要退货");
                                break;
                        }
                    } else {
                        jYRefundDetailActivity.binding.llReturnType.setVisibility(View.GONE);
                    }
                    // refund_status must parse as an integer, or parseInt throws
                    // NumberFormatException and the remaining views are not filled. Values below 3
                    // show the step list; 3 and above show the finished panel.
                    if (Integer.parseInt(jYRefundDetailModel.getRefund_status()) < 3) {
                        jYRefundDetailActivity.binding.statusContainer.setVisibility(View.VISIBLE);
                        jYRefundDetailActivity.binding.llRefundFinish.setVisibility(View.GONE);
                        // The steps are built on each response: three when return_type is not 2,
                        // and four when it is 2, with the ship-back step inserted second. Example:
                        // return_type 2 and status 1 give a four-step list, and the adapter
                        // receives 1 as the current status.
                        ArrayList arrayList = new ArrayList();
                        arrayList.add("等待商家处理");
                        if (TextUtils.equals("2", jYRefundDetailModel.getReturn_type())) {
                            arrayList.add("寄回商品");
                        }
                        arrayList.add("商家退款");
                        arrayList.add("退款成功");
                        jYRefundDetailActivity.binding.statusContainer.setAdapter(new JYRefundDetailStatusAdapter(arrayList, Integer.parseInt(jYRefundDetailModel.getRefund_status())));
                    } else {
                        jYRefundDetailActivity.binding.statusContainer.setVisibility(View.GONE);
                        jYRefundDetailActivity.binding.llRefundFinish.setVisibility(View.VISIBLE);
                        jYRefundDetailActivity.binding.tvSellerTime.setText(jYRefundDetailModel.getSeller_time());
                        // Status is compared as a string here but was parsed as a number above, so
                        // a value such as 03 reaches this panel yet matches neither branch. Any
                        // value other than 3 or 4 leaves the status text and amount as they were.
                        if (TextUtils.equals("3", jYRefundDetailModel.getRefund_status())) {
                            jYRefundDetailActivity.binding.tvRefundStatus.setText("退款成功");
                            // The icon is drawn at the left of the text, with 4 dp between them,
                            // converted to pixels for this activity.
                            jYRefundDetailActivity.binding.tvRefundStatus.setCompoundDrawablePadding(DeviceUtils.dpToPx(4, jYRefundDetailActivity));
                            jYRefundDetailActivity.binding.tvRefundStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_refund_success, 0, 0, 0);
                            jYRefundDetailActivity.binding.tvRefundAmount.setVisibility(View.VISIBLE);
                            SharedHelpers.setPrefixedText("¥ ", jYRefundDetailModel.getRefund_amount(), jYRefundDetailActivity.binding.tvRefundAmount);
                        } else if (TextUtils.equals("4", jYRefundDetailModel.getRefund_status())) {
                            jYRefundDetailActivity.binding.tvRefundStatus.setText("退款关闭");
                            jYRefundDetailActivity.binding.tvRefundStatus.setCompoundDrawablePadding(DeviceUtils.dpToPx(4, jYRefundDetailActivity));
                            jYRefundDetailActivity.binding.tvRefundStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_refund_closed, 0, 0, 0);
                            jYRefundDetailActivity.binding.tvRefundAmount.setVisibility(View.GONE);
                        }
                    }
                    // The cases work out as follows: revoke follows show_cancel being 1, the
                    // form-number button follows show_shipping_add being 1, and the bottom bar is
                    // shown when either is 1. Example: show_shipping_add 1 and show_cancel 0 show
                    // the bar with only the form-number button.
                    if (TextUtils.equals("1", jYRefundDetailModel.getShow_shipping_add()) && TextUtils.equals("1", jYRefundDetailModel.getShow_cancel())) {
                        jYRefundDetailActivity.binding.llBottom.setVisibility(View.VISIBLE);
                        jYRefundDetailActivity.binding.tvRevoke.setVisibility(View.VISIBLE);
                        jYRefundDetailActivity.binding.tvFormNumber.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals("1", jYRefundDetailModel.getShow_shipping_add()) && !TextUtils.equals("1", jYRefundDetailModel.getShow_cancel())) {
                        jYRefundDetailActivity.binding.llBottom.setVisibility(View.VISIBLE);
                        jYRefundDetailActivity.binding.tvRevoke.setVisibility(View.GONE);
                        jYRefundDetailActivity.binding.tvFormNumber.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.equals("1", jYRefundDetailModel.getShow_shipping_add()) && TextUtils.equals("1", jYRefundDetailModel.getShow_cancel())) {
                        jYRefundDetailActivity.binding.llBottom.setVisibility(View.VISIBLE);
                        jYRefundDetailActivity.binding.tvRevoke.setVisibility(View.VISIBLE);
                        jYRefundDetailActivity.binding.tvFormNumber.setVisibility(View.GONE);
                    } else {
                        jYRefundDetailActivity.binding.llBottom.setVisibility(View.GONE);
                        jYRefundDetailActivity.binding.tvRevoke.setVisibility(View.GONE);
                        jYRefundDetailActivity.binding.tvFormNumber.setVisibility(View.GONE);
                    }
                    // The return address row shows only when status is exactly the string 1.
                    if (TextUtils.equals("1", jYRefundDetailModel.getRefund_status())) {
                        jYRefundDetailActivity.binding.llRefundAddress.setVisibility(View.VISIBLE);
                    } else {
                        jYRefundDetailActivity.binding.llRefundAddress.setVisibility(View.GONE);
                    }
                    RecyclerView recyclerView = jYRefundDetailActivity.binding.goodsContainer;
                    // A new LinearLayoutManager and a new goods adapter are set on every detail
                    // response, replacing the previous ones.
                    recyclerView.setLayoutManager(new LinearLayoutManager(jYRefundDetailActivity));
                    jYRefundDetailActivity.binding.goodsContainer.setAdapter(new JYRefundDetailGoodsAdapter(R.layout.refund_detail_goods_item, jYRefundDetailModel.getGoods()));
                    // The express row needs both shipping code and name. When it is shown, the
                    // form-number button is relabelled, while its visibility was already decided
                    // by show_shipping_add above.
                    if (!TextUtils.isEmpty(jYRefundDetailModel.getShipping_code()) && !TextUtils.isEmpty(jYRefundDetailModel.getShipping_name())) {
                        jYRefundDetailActivity.binding.llRefundExpress.setVisibility(View.VISIBLE);
                        jYRefundDetailActivity.binding.tvExpress.setText(jYRefundDetailModel.getShipping_name() + " " + jYRefundDetailModel.getShipping_code());
                        SharedHelpers.setPrefixedText("收货人：", jYRefundDetailModel.getRefund_rec_name(), jYRefundDetailActivity.binding.tvRecName);
                        jYRefundDetailActivity.binding.tvRecMobile.setText(jYRefundDetailModel.getRefund_rec_mobile());
                        jYRefundDetailActivity.binding.refundAddress.setText(jYRefundDetailModel.getRefund_address());
                        jYRefundDetailActivity.binding.tvFormNumber.setText("修改单号");
                    } else {
                        jYRefundDetailActivity.binding.llRefundExpress.setVisibility(View.GONE);
                    }
                    // Images are shown only for a non-null, non-empty list.
                    if (jYRefundDetailModel.getRefund_images() != null && jYRefundDetailModel.getRefund_images().size() > 0) {
                        jYRefundDetailActivity.binding.llRefundImages.setVisibility(View.VISIBLE);
                        jYRefundDetailActivity.binding.complainImagesContainer.setAdapter(new JYDetailImageAdapter(R.layout.image_item, jYRefundDetailModel.getRefund_images()));
                    } else {
                        jYRefundDetailActivity.binding.llRefundImages.setVisibility(View.GONE);
                    }
                    break;
                }
                break;
            default:
                jYRefundDetailActivity.dismissLoadingDialog();
                // Only a success response with a non-empty message shows a toast; an error
                // response or an empty message does nothing further here.
                if (apiResponse.isSuccessResponse()) {
                    String msg = apiResponse.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        CommonUtils.showToastNormal(msg);
                        // The message must equal the success text exactly. When it does,
                        // RefreshOrderDetailEvent is posted on the default EventBus before the
                        // activity finishes; any other success message only shows the toast.
                        if (TextUtils.equals("提交成功！", msg)) {
                            EventBus.getDefault().post(new RefreshOrderDetailEvent());
                            jYRefundDetailActivity.finish();
                            break;
                        }
                    }
                }
                break;
        }
    }
}
