/*
 * Handles the order detail reply for OrderDetailFragment. It hides the loading image, stores the
 * detail, and fills the title, log, shipping, discount, bill and time rows. It also copies fields
 * the fragment's other handlers read later, such as price, orderNum, complainType and the
 * evaluate, distribution and refund flags. It then builds a fresh OrderDetailAdapter over the
 * store list and binds it to the RecyclerView. The listeners it creates hold this callback and
 * reach the fragment through its fragment field, so they act on the state this method left behind.
 */
package app.order.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.core.content.res.ResourcesCompat;
import app.util.ApiResponseCallback;
import app.util.CommonUtils;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.order.bean.OrderDetailInfo;
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration;
import com.eldetra.app.jf.adapter.order.OrderDetailAdapter;
import com.eldetra.app.jf.fragment.newOrder.OrderDetailFragment;
import com.eldetra.app.jf.model.AppConfigModel;
import com.eldetra.app.jf.model.PersonModel;
import com.eldetra.app.jf.net.ApiResponse;
import com.eldetra.app.jf.packaging.activity.ClickDispatcher;
import com.eldetra.app.jf.packaging.activity.MultiTypeClickListener;
import com.tencent.mmkv.MMKV;

import app.changepattern.ChangePatternChildClickListener;

public final class OrderDetailDataCallback extends ApiResponseCallback
{
    /**
     * Shared with the listeners built below, which reach the fragment through this field rather
     * than keeping their own reference.
     */
    public final OrderDetailFragment fragment;
    
    public OrderDetailDataCallback(final OrderDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void handleData(final ApiResponse resp) {
        final OrderDetailFragment fragment = this.fragment;
        // Loading is hidden before the null check, so it also goes away for replies without data.
        fragment.dismissLoadImg();
        final OrderDetailInfo data = (OrderDetailInfo)resp.getData();
        if (data != null) {
            fragment.orderDetail = data;
            // Each reply appends to orderList, so a reload through loadOrderDetail adds a second
            // entry rather than replacing the first.
            fragment.orderList.add(data);
            if (!TextUtils.isEmpty((CharSequence)data.getStatus())) {
                // Status must be numeric text; parseInt throws NumberFormatException for anything
                // else. An empty status skips this whole block, leaving orderState, price, the
                // flags and bindOrderDetail untouched, while the bill, time and list steps below
                // still run.
                fragment.orderState = Integer.parseInt(data.getStatus());
                fragment.binding.orderDetailRlTitleBar.setVisibility(View.VISIBLE);
                fragment.binding.llDetail.setVisibility(View.VISIBLE);
                fragment.binding.orderDetailLlContact.setVisibility(View.VISIBLE);
                fragment.binding.orderDetailBottomMask.setVisibility(View.VISIBLE);
                // getLogs must return a non-null list here. Only its first entry is shown, and
                // tapping the row opens the full list through ShippingInfoClickListener kind 0.
                if (!fragment.orderDetail.getLogs().isEmpty()) {
                    fragment.binding.rlLog.setVisibility(View.VISIBLE);
                    fragment.binding.orderDetailTvLogTime.setText(" " + data.getLogs().get(0).getLogTime());
                    fragment.binding.orderDetailTvLogContent.setText(data.getLogs().get(0).getRole() + data.getLogs().get(0).getLogUser() + data.getLogs().get(0).getLogDes());
                    fragment.binding.rlLog.setOnClickListener((View.OnClickListener)new ShippingInfoClickListener(this, 0));
                }
                else {
                    fragment.binding.rlLog.setVisibility(View.GONE);
                }
                if (fragment.orderDetail.getShippingList() != null && fragment.orderDetail.getShippingList().size() > 0) {
                    // With more than one package, the name and code rows are hidden and one text
                    // reports the count; for example, a list of 3 puts 3 into the fixed message.
                    // No copy listeners are attached in this case.
                    if (fragment.orderDetail.getShippingList().size() > 1) {
                        fragment.binding.orderDetailTvLogistName.setVisibility(View.GONE);
                        fragment.binding.orderDetailTvLogistCode.setVisibility(View.GONE);
                        fragment.binding.orderDetailTvLogistContent.setVisibility(View.VISIBLE);
                        fragment.binding.orderDetailTvLogistContent.setText((CharSequence)("\u8be5\u8ba2\u5355\u5df2\u62c6\u6210" + fragment.orderDetail.getShippingList().size() + "\u4e2a\u5305\u88f9\u53d1\u51fa\uff0c\u70b9\u51fb\u53ef\u67e5\u770b\u8be6\u60c5"));
                    }
                    else {
                        // A single package shows its name and code, and a tap on either copies it
                        // to the clipboard through kinds 1 and 2.
                        fragment.binding.llLogitName.setVisibility(View.VISIBLE);
                        fragment.binding.orderDetailLlLogitCode.setVisibility(View.VISIBLE);
                        fragment.binding.orderDetailTvLogistName.setVisibility(View.VISIBLE);
                        fragment.binding.orderDetailTvLogistCode.setVisibility(View.VISIBLE);
                        fragment.binding.orderDetailTvLogistContent.setVisibility(View.GONE);
                        fragment.binding.orderDetailTvLogistName.setText((CharSequence)fragment.orderDetail.getShippingList().get(0).getShipping_name());
                        fragment.binding.orderDetailTvLogistName.setOnClickListener((View.OnClickListener)new ShippingInfoClickListener(this, 1));
                        fragment.binding.orderDetailTvLogistCode.setText((CharSequence)fragment.orderDetail.getShippingList().get(0).getShipping_code());
                        fragment.binding.orderDetailTvLogistCode.setOnClickListener((View.OnClickListener)new ShippingInfoClickListener(this, 2));
                    }
                }
                else {
                    // A null or empty shipping list shows the fixed placeholder hint.
                    fragment.binding.orderDetailTvLogistCode.setVisibility(View.GONE);
                    fragment.binding.orderDetailTvLogistName.setVisibility(View.GONE);
                    fragment.binding.orderDetailTvLogistContent.setVisibility(View.VISIBLE);
                    fragment.binding.orderDetailTvLogistContent.setText((CharSequence)"\u6682\u65e0");
                }
                final PersonModel account = JFApplication.getInstance().getAccount();
                // The app config is read as a JSON string from the app_preference MMKV store. An
                // empty string leaves config null and skips the discount step, so those rows keep
                // whatever visibility they had.
                final String string = MMKV.mmkvWithID("app_preference").decodeString("sp_main_config", "");
                AppConfigModel config;
                if (!TextUtils.isEmpty((CharSequence)string)) {
                    config = com.blankj.utilcode.util.GsonUtils.fromJson(string, AppConfigModel.class);
                }
                else {
                    config = null;
                }
                account.getPlus_back();
                if (config != null) {
                    // The discount rows are shown only when isShowPlus equals "1" and vipDiscount
                    // is non-empty, and hidden when isShowPlus is anything else. With "1" but an
                    // empty discount, they are left as they were. getPriceInfo must be non-null
                    // here. For example, isShowPlus "1" with vipDiscount "8.00" shows the amount
                    // in both rows, the second with a leading minus.
                    if (!TextUtils.isEmpty((CharSequence)config.getIsShowPlus()) && TextUtils.equals((CharSequence)"1", (CharSequence)config.getIsShowPlus())) {
                        if (!TextUtils.isEmpty((CharSequence)fragment.orderDetail.getPriceInfo().getVipDiscount())) {
                            fragment.binding.orderDetailRlDiscount.setVisibility(View.VISIBLE);
                            fragment.binding.orderDetailTvDiscountPrice.setText((CharSequence)("\uffe5" + fragment.orderDetail.getPriceInfo().getVipDiscount()));
                            fragment.binding.rlVipReduce.setVisibility(View.VISIBLE);
                            fragment.binding.tvVipReduce.setText((CharSequence)("- \uffe5" + fragment.orderDetail.getPriceInfo().getVipDiscount()));
                        }
                    }
                    else {
                        fragment.binding.orderDetailRlDiscount.setVisibility(View.GONE);
                        fragment.binding.rlVipReduce.setVisibility(View.GONE);
                    }
                }
                // price, complainType, orderNum and batchRefundFlag are overwritten only by
                // non-empty values, so an empty field keeps the value from an earlier load.
                if (data.getPriceInfo().getPay() != null && !TextUtils.isEmpty((CharSequence)data.getPriceInfo().getPay())) {
                    fragment.price = data.getPriceInfo().getPay();
                }
                if (data.getIsComplain() != null && !TextUtils.isEmpty((CharSequence)data.getIsComplain())) {
                    fragment.complainType = data.getIsComplain();
                }
                if (data.getPaySn() != null && !TextUtils.isEmpty((CharSequence)data.getPaySn())) {
                    fragment.orderNum = data.getPaySn();
                }
                // isEvaluate becomes "1" only for status "5"; any other status, such as "3", gives
                // "0".
                if (data.getStatus() != null && !TextUtils.isEmpty((CharSequence)data.getStatus()) && TextUtils.equals((CharSequence)"5", (CharSequence)data.getStatus())) {
                    fragment.isEvaluate = "1";
                }
                else {
                    fragment.isEvaluate = "0";
                }
                if (data.getShippingList() != null && data.getShippingList().size() > 0 && !TextUtils.isEmpty((CharSequence)data.getShippingList().get(0).getShipping_code())) {
                    data.getShippingList().get(0).getShipping_code();
                }
                // For example, distributionId null or "0" gives "0", while "12" gives "1".
                if (data.getDistributionId() != null && !TextUtils.isEmpty((CharSequence)data.getDistributionId()) && !TextUtils.equals((CharSequence)"0", (CharSequence)data.getDistributionId())) {
                    fragment.isDistribution = "1";
                }
                else {
                    fragment.isDistribution = "0";
                }
                if (data.getShowRefundButton() != null && !TextUtils.isEmpty((CharSequence)data.getShowRefundButton())) {
                    fragment.batchRefundFlag = data.getShowRefundButton();
                }
                // isReturnable is copied as is, even when null. Button 2 is shown only for
                // batchRefundFlag "1" with isReturnable "0" and is not hidden anywhere in this
                // method, so a later reply with other values leaves it visible.
                fragment.isReturnable = data.getIsRefundAllGoods();
                if ("1".equals(fragment.batchRefundFlag) && "0".equals(fragment.isReturnable)) {
                    fragment.binding.orderDetailTvButton2.setVisibility(View.VISIBLE);
                }
                // Kind 3 falls to the default branch of ShippingInfoClickListener, which calls
                // contactService.
                fragment.binding.orderDetailLlContact.setOnClickListener((View.OnClickListener)new ShippingInfoClickListener(this, 3));
                // Called last in this block, after price, orderNum and the flags above are
                // assigned.
                fragment.bindOrderDetail();
            }
            // Runs for every non-null reply, even when the status was empty.
            if (data.getStoreInfo() != null && !data.getStoreInfo().isEmpty()) {
                fragment.binding.orderDetailRlSheetInfo.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty((CharSequence)fragment.orderDetail.getBillService())) {
                final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                final Resources resources = fragment.getContext().getResources();
                final Drawable drawable = ResourcesCompat.getDrawable(resources, R.mipmap.order_list_copy_code, null);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                spannableStringBuilder.append((CharSequence)String.valueOf(fragment.orderDetail.getBillService()));
                // getBillServiceBean must be non-null whenever billService is non-empty. With a
                // serial number, the text becomes billService followed by the serial, the copy
                // icon sits on the right, and a tap goes to ClickDispatcher kind 22. Without one,
                // the icon is cleared and only billService shows.
                if (!TextUtils.isEmpty((CharSequence)fragment.orderDetail.getBillServiceBean().getSn())) {
                    fragment.binding.orderDetailTvSheetInfo.setCompoundDrawables((Drawable)null, (Drawable)null, drawable, (Drawable)null);
                    spannableStringBuilder.append((CharSequence)fragment.orderDetail.getBillServiceBean().getSn());
                    fragment.binding.orderDetailTvSheetInfo.setOnClickListener(new ClickDispatcher(22, this, data));
                }
                else {
                    spannableStringBuilder.append((CharSequence)"");
                    fragment.binding.orderDetailTvSheetInfo.setCompoundDrawables((Drawable)null, (Drawable)null, (Drawable)null, (Drawable)null);
                }
                fragment.binding.orderDetailTvSheetInfo.setText((CharSequence)spannableStringBuilder);
            }
            else {
                fragment.binding.orderDetailTvSheetInfo.setText((CharSequence)"\u6682\u65e0");
            }
            // orderState picks which time rows appear: 0 and 1 show the created time, 2 adds the
            // pay time, 3 adds the send time too, and any other value, such as 4 or -1, shows all
            // three. A row not handled for a state keeps its earlier visibility, and each handled
            // row is hidden when its time text is empty.
            final int orderState = fragment.orderState;
            if (orderState == 0) {
                if (!TextUtils.isEmpty((CharSequence)fragment.orderDetail.getOrderCreatedTime())) {
                    fragment.binding.orderDetailRlCommitTime.setVisibility(View.VISIBLE);
                    fragment.binding.orderDetailTvCommitTime.setText((CharSequence)fragment.orderDetail.getOrderCreatedTime());
                }
                else {
                    fragment.binding.orderDetailRlCommitTime.setVisibility(View.GONE);
                }
            }
            else if (orderState == 1) {
                if (!TextUtils.isEmpty((CharSequence)fragment.orderDetail.getOrderCreatedTime())) {
                    fragment.binding.orderDetailRlCommitTime.setVisibility(View.VISIBLE);
                    fragment.binding.orderDetailTvCommitTime.setText((CharSequence)fragment.orderDetail.getOrderCreatedTime());
                }
                else {
                    fragment.binding.orderDetailRlCommitTime.setVisibility(View.GONE);
                }
            }
            else if (orderState == 2) {
                if (!TextUtils.isEmpty((CharSequence)fragment.orderDetail.getOrderCreatedTime())) {
                    fragment.binding.orderDetailRlCommitTime.setVisibility(View.VISIBLE);
                    fragment.binding.orderDetailTvCommitTime.setText((CharSequence)fragment.orderDetail.getOrderCreatedTime());
                }
                else {
                    fragment.binding.orderDetailRlCommitTime.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty((CharSequence)fragment.orderDetail.getPayAt())) {
                    fragment.binding.orderDetailRlPayTime.setVisibility(View.VISIBLE);
                    fragment.binding.orderDetailTvPayTime.setText((CharSequence)fragment.orderDetail.getPayAt());
                }
                else {
                    fragment.binding.orderDetailRlPayTime.setVisibility(View.GONE);
                }
            }
            else if (orderState == 3) {
                if (!TextUtils.isEmpty((CharSequence)fragment.orderDetail.getOrderCreatedTime())) {
                    fragment.binding.orderDetailRlCommitTime.setVisibility(View.VISIBLE);
                    fragment.binding.orderDetailTvCommitTime.setText((CharSequence)fragment.orderDetail.getOrderCreatedTime());
                }
                else {
                    fragment.binding.orderDetailRlCommitTime.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty((CharSequence)fragment.orderDetail.getPayAt())) {
                    fragment.binding.orderDetailRlPayTime.setVisibility(View.VISIBLE);
                    fragment.binding.orderDetailTvPayTime.setText((CharSequence)fragment.orderDetail.getPayAt());
                }
                else {
                    fragment.binding.orderDetailRlPayTime.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty((CharSequence)fragment.orderDetail.getSendAt())) {
                    fragment.binding.orderDetailTvSendTime.setText((CharSequence)fragment.orderDetail.getSendAt());
                    fragment.binding.orderDetailRlSendTime.setVisibility(View.VISIBLE);
                }
                else {
                    fragment.binding.orderDetailRlSendTime.setVisibility(View.GONE);
                }
            }
            else {
                if (!TextUtils.isEmpty((CharSequence)fragment.orderDetail.getOrderCreatedTime())) {
                    fragment.binding.orderDetailRlCommitTime.setVisibility(View.VISIBLE);
                    fragment.binding.orderDetailTvCommitTime.setText((CharSequence)fragment.orderDetail.getOrderCreatedTime());
                }
                else {
                    fragment.binding.orderDetailRlCommitTime.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty((CharSequence)fragment.orderDetail.getSendAt())) {
                    fragment.binding.orderDetailTvSendTime.setText((CharSequence)fragment.orderDetail.getSendAt());
                    fragment.binding.orderDetailRlSendTime.setVisibility(View.VISIBLE);
                }
                else {
                    fragment.binding.orderDetailRlSendTime.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty((CharSequence)fragment.orderDetail.getPayAt())) {
                    fragment.binding.orderDetailRlPayTime.setVisibility(View.VISIBLE);
                    fragment.binding.orderDetailTvPayTime.setText((CharSequence)fragment.orderDetail.getPayAt());
                }
                else {
                    fragment.binding.orderDetailRlPayTime.setVisibility(View.GONE);
                }
            }
            // A new layout manager and adapter are made on every reply, and the adapter keeps the
            // whole detail in detailInfo.
            fragment.binding.orderDetailRv.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            final OrderDetailAdapter adapter = new OrderDetailAdapter(R.layout.order_detail_good_item_adapter);
            adapter.detailInfo = data;
            fragment.adapter = adapter;
            data.getStatus();
            data.getOrderId();
            // The detail is also stored on the application instance's tempOrder field, replacing
            // any earlier one.
            JFApplication.getInstance().tempOrder = data;
            // Decorations and touch listeners stay on the RecyclerView across replies, so they are
            // added only when none exists yet. On a reload the count is 1 and firstBind is false,
            // so spacing and touch handling are not stacked.
            final boolean firstBind = fragment.binding.orderDetailRv.getItemDecorationCount() == 0;
            if (firstBind) {
                fragment.binding.orderDetailRv.addItemDecoration(new SpacingItemDecoration(10, 5));
            }
            fragment.adapter.bindToRecyclerView(fragment.binding.orderDetailRv);
            fragment.adapter.setNewData(data.getStoreInfo());
            if (firstBind) {
                // Although it is added only once, this listener reaches each new adapter, because
                // it reads fragment.adapter at tap time.
                fragment.binding.orderDetailRv.addOnItemTouchListener(new OrderItemChildClickListener(this));
            }
            // The callback and child click listener belong to the adapter, so they are set again
            // on every new adapter.
            fragment.adapter.callback = new ChangePatternChildClickListener(2, this, data);
            fragment.adapter.setOnItemChildClickListener(new MultiTypeClickListener(this, 26));
        }
        else if (!TextUtils.isEmpty((CharSequence)resp.getMsg())) {
            CommonUtils.showToast(resp.getMsg());
        }
    }
}
