/*
 * When the fragment's option dialog closes, stores the selected index shifted down by one as
 * takeGoodsState and shows the label at that shifted index.
 */
package app.order.ui;

import android.content.DialogInterface;

import com.eldetra.app.jf.fragment.newOrder.SearchOrderFragment;

public final class SearchOrderDismissListener implements DialogInterface.OnDismissListener {
    public final SearchOrderFragment fragment;

    public SearchOrderDismissListener(final SearchOrderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        final SearchOrderFragment fragment;
        (fragment = this.fragment).takeGoodsState = fragment.optionDialog.selectedIndex - 1;
        fragment.binding.takeOrderStateText.setText((CharSequence)fragment.takeOrderStateOptions.get(fragment.takeGoodsState));
    }
}
