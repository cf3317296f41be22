/*
 * Dialog whose onClick dismisses it for any of three view ids and ignores other views. The binding
 * field is not assigned in this class.
 */
package com.eldetra.app.jf.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.binding.ZanCircleBinding;

import com.eldetra.app.jf.R;

public final class SearchVoucherDialog
        extends Dialog
        implements View.OnClickListener {
    public ZanCircleBinding binding;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.search_img_voucher_root) {
            this.dismiss();
        } else if (view.getId() == R.id.search_img_voucher_rl) {
            this.dismiss();
        } else if (view.getId() == R.id.search_close) {
            this.dismiss();
        }
    }

    /**
     * Only passes the context and theme to Dialog; no content view or click listeners are set
     * here.
     */
    public SearchVoucherDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
