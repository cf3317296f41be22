package com.eldetra.app.jf.activity;

import android.text.TextUtils;

import androidx.lifecycle.Y_2;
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

    public RefundDetailResponseHandler(JYRefundDetailActivity jYRefundDetailActivity, int i) {
        this.type = i;
        this.activity = jYRefundDetailActivity;
    }

    @Override // app.util.ApiResponseCallback
    public final void handleData(ApiResponse apiResponse) {
        JYRefundDetailActivity jYRefundDetailActivity = this.activity;
        switch (this.type) {
            case 0:
                jYRefundDetailActivity.dismissLoadingDialog();
                JYRefundDetailModel jYRefundDetailModel = (JYRefundDetailModel) apiResponse.getData();
                if (jYRefundDetailModel != null) {
                    jYRefundDetailActivity.refundDetail = jYRefundDetailModel;
                    jYRefundDetailActivity.binding.refundAddressText.setText(jYRefundDetailModel.getRefund_address() + "\n" + jYRefundDetailModel.getRefund_rec_name() + "，" + jYRefundDetailModel.getRefund_rec_mobile());
                    jYRefundDetailActivity.binding.refundNoteText.setText("注意事项：" + jYRefundDetailModel.getRefund_note());
                    if (!TextUtils.isEmpty(jYRefundDetailModel.getRefund_amount())) {
                        jYRefundDetailActivity.binding.refundAmountLayout.setVisibility(0);
                        Y_2.v("¥", jYRefundDetailModel.getRefund_amount(), jYRefundDetailActivity.binding.refundAmountText);
                    } else {
                        jYRefundDetailActivity.binding.refundAmountLayout.setVisibility(8);
                    }
                    if (!TextUtils.isEmpty(jYRefundDetailModel.getRefund_message())) {
                        jYRefundDetailActivity.binding.refundMessageLayout.setVisibility(0);
                        jYRefundDetailActivity.binding.refundMessageText.setText(jYRefundDetailModel.getRefund_message());
                    } else {
                        jYRefundDetailActivity.binding.refundMessageLayout.setVisibility(8);
                    }
                    if (!TextUtils.isEmpty(jYRefundDetailModel.getAdd_time())) {
                        jYRefundDetailActivity.binding.addTimeLayout.setVisibility(0);
                        jYRefundDetailActivity.binding.addTimeText.setText(jYRefundDetailModel.getAdd_time());
                    } else {
                        jYRefundDetailActivity.binding.addTimeLayout.setVisibility(8);
                    }
                    if (!TextUtils.isEmpty(jYRefundDetailModel.getPay_sn())) {
                        jYRefundDetailActivity.binding.paySnLayout.setVisibility(0);
                        jYRefundDetailActivity.binding.paySnText.setText(jYRefundDetailModel.getPay_sn());
                    } else {
                        jYRefundDetailActivity.binding.paySnLayout.setVisibility(8);
                    }
                    if (!TextUtils.isEmpty(jYRefundDetailModel.getRefund_sn())) {
                        jYRefundDetailActivity.binding.refundSnLayout.setVisibility(0);
                        jYRefundDetailActivity.binding.refundSnText.setText(jYRefundDetailModel.getRefund_sn());
                    } else {
                        jYRefundDetailActivity.binding.refundSnLayout.setVisibility(8);
                    }
                    if (!TextUtils.isEmpty(jYRefundDetailModel.getReturn_type())) {
                        jYRefundDetailActivity.binding.returnTypeLayout.setVisibility(0);
                        String return_type = jYRefundDetailModel.getReturn_type();
                        return_type.getClass();
                        switch (return_type) {
                            case "1":
                                jYRefundDetailActivity.binding.returnTypeText.setText("不需要退货");
                                break;
                            case "2":
                                jYRefundDetailActivity.binding.returnTypeText.setText("需要退货");
                                break;
                        }
                    } else {
                        jYRefundDetailActivity.binding.returnTypeLayout.setVisibility(8);
                    }
                    if (Integer.parseInt(jYRefundDetailModel.getRefund_status()) < 3) {
                        jYRefundDetailActivity.binding.statusList.setVisibility(0);
                        jYRefundDetailActivity.binding.refundResultLayout.setVisibility(8);
                        ArrayList arrayList = new ArrayList();
                        arrayList.add("等待商家处理");
                        if (TextUtils.equals("2", jYRefundDetailModel.getReturn_type())) {
                            arrayList.add("寄回商品");
                        }
                        arrayList.add("商家退款");
                        arrayList.add("退款成功");
                        jYRefundDetailActivity.binding.statusList.setAdapter(new JYRefundDetailStatusAdapter(arrayList, Integer.parseInt(jYRefundDetailModel.getRefund_status())));
                    } else {
                        jYRefundDetailActivity.binding.statusList.setVisibility(8);
                        jYRefundDetailActivity.binding.refundResultLayout.setVisibility(0);
                        jYRefundDetailActivity.binding.sellerTimeText.setText(jYRefundDetailModel.getSeller_time());
                        if (TextUtils.equals("3", jYRefundDetailModel.getRefund_status())) {
                            jYRefundDetailActivity.binding.resultStatusText.setText("退款成功");
                            jYRefundDetailActivity.binding.resultStatusText.setCompoundDrawablePadding(DeviceUtils.dpToPx(4, JYRefundDetailActivity.getActivityContext(jYRefundDetailActivity)));
                            jYRefundDetailActivity.binding.resultStatusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_refund_success, 0, 0, 0);
                            jYRefundDetailActivity.binding.resultAmountText.setVisibility(0);
                            Y_2.v("¥ ", jYRefundDetailModel.getRefund_amount(), jYRefundDetailActivity.binding.resultAmountText);
                        } else if (TextUtils.equals("4", jYRefundDetailModel.getRefund_status())) {
                            jYRefundDetailActivity.binding.resultStatusText.setText("退款关闭");
                            jYRefundDetailActivity.binding.resultStatusText.setCompoundDrawablePadding(DeviceUtils.dpToPx(4, JYRefundDetailActivity.getHostContext(jYRefundDetailActivity)));
                            jYRefundDetailActivity.binding.resultStatusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_refund_closed, 0, 0, 0);
                            jYRefundDetailActivity.binding.resultAmountText.setVisibility(8);
                        }
                    }
                    if (TextUtils.equals("1", jYRefundDetailModel.getShow_shipping_add()) && TextUtils.equals("1", jYRefundDetailModel.getShow_cancel())) {
                        jYRefundDetailActivity.binding.bottomLayout.setVisibility(0);
                        jYRefundDetailActivity.binding.cancelButton.setVisibility(0);
                        jYRefundDetailActivity.binding.shippingButton.setVisibility(0);
                    } else if (TextUtils.equals("1", jYRefundDetailModel.getShow_shipping_add()) && !TextUtils.equals("1", jYRefundDetailModel.getShow_cancel())) {
                        jYRefundDetailActivity.binding.bottomLayout.setVisibility(0);
                        jYRefundDetailActivity.binding.cancelButton.setVisibility(8);
                        jYRefundDetailActivity.binding.shippingButton.setVisibility(0);
                    } else if (!TextUtils.equals("1", jYRefundDetailModel.getShow_shipping_add()) && TextUtils.equals("1", jYRefundDetailModel.getShow_cancel())) {
                        jYRefundDetailActivity.binding.bottomLayout.setVisibility(0);
                        jYRefundDetailActivity.binding.cancelButton.setVisibility(0);
                        jYRefundDetailActivity.binding.shippingButton.setVisibility(8);
                    } else {
                        jYRefundDetailActivity.binding.bottomLayout.setVisibility(8);
                        jYRefundDetailActivity.binding.cancelButton.setVisibility(8);
                        jYRefundDetailActivity.binding.shippingButton.setVisibility(8);
                    }
                    if (TextUtils.equals("1", jYRefundDetailModel.getRefund_status())) {
                        jYRefundDetailActivity.binding.pendingTipLayout.setVisibility(0);
                    } else {
                        jYRefundDetailActivity.binding.pendingTipLayout.setVisibility(8);
                    }
                    RecyclerView recyclerView = jYRefundDetailActivity.binding.goodsList;
                    recyclerView.setLayoutManager(new LinearLayoutManager(JYRefundDetailActivity.getOwnerContext(jYRefundDetailActivity)));
                    jYRefundDetailActivity.binding.goodsList.setAdapter(new JYRefundDetailGoodsAdapter(R.layout.refund_detail_goods_item, jYRefundDetailModel.getGoods()));
                    if (!TextUtils.isEmpty(jYRefundDetailModel.getShipping_code()) && !TextUtils.isEmpty(jYRefundDetailModel.getShipping_name())) {
                        jYRefundDetailActivity.binding.shippingLayout.setVisibility(0);
                        jYRefundDetailActivity.binding.shippingInfoText.setText(jYRefundDetailModel.getShipping_name() + " " + jYRefundDetailModel.getShipping_code());
                        Y_2.v("收货人：", jYRefundDetailModel.getRefund_rec_name(), jYRefundDetailActivity.binding.receiverNameText);
                        jYRefundDetailActivity.binding.receiverMobileText.setText(jYRefundDetailModel.getRefund_rec_mobile());
                        jYRefundDetailActivity.binding.receiverAddressText.setText(jYRefundDetailModel.getRefund_address());
                        jYRefundDetailActivity.binding.shippingButton.setText("修改单号");
                    } else {
                        jYRefundDetailActivity.binding.shippingLayout.setVisibility(8);
                    }
                    if (jYRefundDetailModel.getRefund_images() != null && jYRefundDetailModel.getRefund_images().size() > 0) {
                        jYRefundDetailActivity.binding.imageLayout.setVisibility(0);
                        jYRefundDetailActivity.binding.imageList.setAdapter(new JYDetailImageAdapter(R.layout.image_item, jYRefundDetailModel.getRefund_images()));
                    } else {
                        jYRefundDetailActivity.binding.imageLayout.setVisibility(8);
                    }
                    break;
                }
                break;
            default:
                jYRefundDetailActivity.dismissLoadingDialog();
                if (apiResponse.isSuccessResponse()) {
                    String msg = apiResponse.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        CommonUtils.showToastNormal(msg);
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
