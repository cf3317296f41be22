/*
 * Applies the VIP pricing response to PayForVipDialog. It clears isLoading, marks the first price
 * entry selected and the rest unselected, writes the first entry's expire_at into the dialog's
 * binding, and replaces the price adapter's data with the list. It shows and loads the refund
 * image only when the account has a plus_back with an empty expire_at and the response carries a
 * refund image; otherwise that view is hidden. With no data, the response message, if not empty,
 * is shown as a toast.
 */
package app.dialog;

import app.util.ApiResponseCallback;
import app.util.CommonUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.SharedHelpers;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.bean.PayForVipInfo;
import com.eldetra.app.jf.model.PlusBack_Per;
import com.eldetra.app.jf.net.ApiResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;

/**
 * VIP信息回调
 */
public final class VipInfoResponseHandler extends ApiResponseCallback {

    public final PayForVipDialog dialog;

    public VipInfoResponseHandler(PayForVipDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void handleData(ApiResponse response) {
        PayForVipDialog thisDialog = dialog;
        // Cleared before anything else, so PayDialogShowListener can request again on a later show
        // even when this response held no data.
        thisDialog.isLoading = false;
        if (response.getData() != null) {
            PayForVipInfo payForVipInfo = (PayForVipInfo) response.getData();
            if (payForVipInfo != null && payForVipInfo.getList() != null) {
                for (int i = 0; i < payForVipInfo.getList().size(); i++) {
                    // Presetting the flags makes VipPriceAdapter highlight exactly the first plan;
                    // an empty list selects nothing and sets no expire_at text.
                    if (i == 0) {
                        payForVipInfo.getList().get(i).setSelect(true);

                        if (thisDialog.binding != null) {
                            SharedHelpers.setPrefixedText("", payForVipInfo.getList().get(i).getExpire_at(),
                                    (TextView) thisDialog.binding.e);
                        }
                    } else {
                        payForVipInfo.getList().get(i).setSelect(false);
                    }
                }
                thisDialog.vipPriceAdapter.setNewData(payForVipInfo.getList());
            }
            // This is the reverse of PayDialogShowListener's rule: a plus_back with a non-empty
            // expire_at, or no account or plus_back, keeps the image hidden.
            if (JFApplication.getInstance().getAccount() != null
                    && JFApplication.getInstance().getAccount().getPlus_back() != null) {
                PlusBack_Per PlusBack_Per = JFApplication.getInstance().getAccount().getPlus_back();
                if (payForVipInfo != null && !TextUtils.isEmpty(payForVipInfo.getRefund_image())
                        && TextUtils.isEmpty(PlusBack_Per.getExpire_at())) {
                    ((ImageView) thisDialog.binding.g).setVisibility(View.VISIBLE);
                    // The refund image uses AUTOMATIC disk caching, unlike the price cards' badge
                    // images, which skip the disk cache.
                    Glide.with(((ImageView) thisDialog.binding.g).getContext()).
                            load(payForVipInfo.getRefund_image())
                            .transform(new CenterInside())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .dontAnimate().into((ImageView) thisDialog.binding.g);
                } else {
                    ((ImageView) thisDialog.binding.g).setVisibility(View.GONE);
                }
            } else {
                ((ImageView) thisDialog.binding.g).setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(response.getMsg())) {
                CommonUtils.showToastNormal(response.getMsg());
            }
        }
    }
}
