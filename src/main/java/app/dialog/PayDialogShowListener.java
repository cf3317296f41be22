package app.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.eldetra.app.jf.JFApplication;

/**
 * Runs each time the VIP payment dialog is shown. If no load is in progress and the price list is
 * empty, it starts loadVipPayInfo and returns. Otherwise, with prices present, it hides the
 * dialog's refund image when the account's plus_back has a non-empty expire_at, or when the
 * account or plus_back is absent.
 */
public final class PayDialogShowListener implements DialogInterface.OnShowListener {

    public final PayForVipDialog dialog;

    public PayDialogShowListener(PayForVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(final DialogInterface dialogInterface) {
        final PayForVipDialog thisDialog = dialog;
        // If isLoading is true while the list is still empty, no second request starts and the
        // list check below does nothing.
        if (!thisDialog.isLoading) {
            if (thisDialog.vipPriceAdapter != null &&
                    thisDialog.vipPriceAdapter.getData().size() == 0) {
                thisDialog.loadVipPayInfo();
                return;
            }
        }
        if (thisDialog.vipPriceAdapter != null &&
                thisDialog.vipPriceAdapter.getData().size() > 0) {
            // This path only ever hides the image; making it visible is left to
            // VipInfoResponseHandler when data arrives.
            if (JFApplication.getInstance().getAccount() != null
                    && JFApplication.getInstance().getAccount().getPlus_back() != null) {
                if (!TextUtils.isEmpty(JFApplication.getInstance().getAccount().getPlus_back().getExpire_at())) {
                    if (((ImageView) thisDialog.
                            binding.g).getVisibility()
                            == View.VISIBLE) {
                        ((ImageView) thisDialog.binding.g).setVisibility(View.GONE);
                    }
                }
            } else {
                if (((ImageView) thisDialog.
                        binding.g).getVisibility()
                        == View.VISIBLE) {
                    ((ImageView) thisDialog.binding.g).setVisibility(View.GONE);
                }

            }
        }
    }
}
