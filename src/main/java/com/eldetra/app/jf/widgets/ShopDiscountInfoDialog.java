/*
 * Dialog whose click handler dismisses it only when the clicked view has the close-icon id; the
 * public binding field is never set by this class.
 */
package com.eldetra.app.jf.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.binding.ZanCircleBinding;
import com.eldetra.app.jf.R;

public final class ShopDiscountInfoDialog extends Dialog implements View.OnClickListener {
	public ZanCircleBinding binding;
	public ShopDiscountInfoDialog(Context context, int theme) {
		super(context, theme);
	}
	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.dialog_tab_shop_top_discount_info_iv_close) {
			dismiss();
		}
	}
}
