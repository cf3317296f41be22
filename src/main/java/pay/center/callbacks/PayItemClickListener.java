/*
 * Handles taps on rows of the activity's payment-method list and works directly on the activity's
 * shared state: payAdapter, payItems, binding, selectedPosition and selectedPayCenterModel. Rows
 * whose model is not clickable are ignored. A row with pay type "wxpay_union_chinaums" is taken
 * out of the list and replaced by a separate card with its own button. Any other row updates the
 * amount header in binding.h and moves the clicked highlight to the tapped row. It then records
 * that row as the current selection, which later payment steps read from the activity.
 */
package pay.center.callbacks;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SharedHolder;
import androidx.cardview.widget.CardView;

import androidx.core.content.ContextCompat;
import span.TextSpanStyle;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.PayCenterModel;
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class PayItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final JYNewPayCenterWithChargeActivity activity;

    public PayItemClickListener(JYNewPayCenterWithChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        JYNewPayCenterWithChargeActivity activity = this.activity;
        // The model is looked up by adapter position, so i must still match payAdapter's data
        // after any earlier removals.
        PayCenterModel model = activity.payAdapter.getData().get(i);
        // When isCanClick is false, nothing changes: the highlight, the header and
        // selectedPosition all stay as they were.
        if (model.isCanClick()) {
            // This row is never selected. It reveals binding.b, wires binding.o to the recharge
            // dialog, and shifts selectedPosition down by one when it lies past i.
            if (model.getPayType().equals("wxpay_union_chinaums")) {
                ((CardView) activity.binding.b).setVisibility(View.VISIBLE);
                // Glide.with(activity) ties the image load to the activity's lifecycle, so the
                // request is dropped when the activity is destroyed.
                Glide.with(activity).load("https://img3.images.example/qcloud/adv/20260313/20260313113548_5608136837.png").into((ImageView) activity.binding.c);
                ((TextView) activity.binding.a).setText("\u94F6\u8054\u5FAE\u4FE1");
                ((Button) activity.binding.o).setOnClickListener(new WxpayRechargeClickListener(activity));
                // Removing from payItems and then calling notifyItemRemoved(i) lets the adapter
                // animate just that row out instead of rebinding the whole list.
                activity.payItems.remove(i);
                activity.payAdapter.notifyItemRemoved(i);
                if (activity.selectedPosition > i) {
                    activity.selectedPosition--;
                }
            } else {
                // A pay way that contains the fixed text hides binding.k and binding.l and shows
                // payPrice as the header amount. A small currency sign (size 16) comes before the
                // amount (size 32), and both use color_333333.
                if (model.getPayWay().contains("\u4F59\u989D")) {
                    ((TextView) activity.binding.k).setVisibility(View.GONE);
                    ((TextView) activity.binding.l).setVisibility(View.GONE);
                    // SharedHolder collects the styled segments in append order, and build() joins
                    // them into one SpannableStringBuilder.
                    SharedHolder acc = new SharedHolder(1);
                    TextSpanStyle style1 = new TextSpanStyle("\u00A5");
                    style1.textSize = 16.0f;
                    style1.color = ContextCompat.getColor(JYNewPayCenterWithChargeActivity.getPaySuccessContext(activity), R.color.color_333333);
                    acc.append(style1);
                    TextSpanStyle style2 = new TextSpanStyle(activity.payPrice);
                    style2.textSize = 32.0f;
                    style2.color = ContextCompat.getColor(JYNewPayCenterWithChargeActivity.getPayTaskContext(activity), com.evvevik.app.framework.R.color.color_333333);
                    acc.append(style2);
                    SpannableStringBuilder result = acc.build();
                    ((TextView) activity.binding.h).setText(result);
                } else if (!TextUtils.isEmpty(activity.poundageRate)) {
                    int fromWhere = activity.fromWhere;
                    // Each comparison becomes a 0/1 flag, so the & is non-zero only when fromWhere
                    // is neither 114 nor 113. Together with the first test, fromWhere 112 shows
                    // totalPayAmount, while 111, 113 or 114 leaves the header unchanged.
                    if (fromWhere != 111 && ((fromWhere != 114 ? 1 : 0) & (fromWhere != 113 ? 1 : 0)) != 0) {
                        ((TextView) activity.binding.k).setVisibility(View.VISIBLE);
                        ((TextView) activity.binding.l).setVisibility(View.VISIBLE);
                        SharedHolder acc2 = new SharedHolder(1);
                        TextSpanStyle style3 = new TextSpanStyle("\u00A5");
                        style3.textSize = 16.0f;
                        style3.color = ContextCompat.getColor(JYNewPayCenterWithChargeActivity.getLoginContext(activity), R.color.color_333333);
                        acc2.append(style3);
                        TextSpanStyle style4 = new TextSpanStyle(activity.totalPayAmount);
                        style4.textSize = 32.0f;
                        style4.color = ContextCompat.getColor(JYNewPayCenterWithChargeActivity.getDialogContext(activity), com.evvevik.app.framework.R.color.color_333333);
                        acc2.append(style4);
                        SpannableStringBuilder result = acc2.build();
                        ((TextView) activity.binding.h).setText(result);
                    }
                }
                // The highlight moves in one of two ways. With an earlier selection at another
                // row, that row is cleared and i is set. Otherwise row 0 is cleared and i is set:
                // for example, with selectedPosition -1 and a tap on row 2, rows 0 and 2 are
                // rebound. Tapping the selected row again keeps it set.
                int selectedPosition = activity.selectedPosition;
                if (selectedPosition != -1 && selectedPosition != i) {
                    ((PayCenterModel) adapter.getData().get(activity.selectedPosition)).setClicked(false);
                    ((PayCenterModel) adapter.getData().get(i)).setClicked(true);
                    activity.payAdapter.notifyItemChanged(activity.selectedPosition);
                    activity.payAdapter.notifyItemChanged(i);
                } else {
                    ((PayCenterModel) adapter.getData().get(0)).setClicked(false);
                    ((PayCenterModel) adapter.getData().get(i)).setClicked(true);
                    activity.payAdapter.notifyItemChanged(0);
                    activity.payAdapter.notifyItemChanged(i);
                }
                // Stored after the highlight update, so the next tap compares against this row.
                activity.selectedPosition = i;
                activity.selectedPayCenterModel = model;
            }
        }
    }
}
