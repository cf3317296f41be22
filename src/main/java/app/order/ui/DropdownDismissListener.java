/*
 * Applies the choice made in a SearchOrderFragment option dialog once that dialog closes. For any
 * kind other than 0 to 2, it instead clears a NewHomeFragment's newcomerDialog reference. The
 * constructor's kind fixes which branch onDismiss takes, and the fragment is cast to the type that
 * branch needs, so a mismatched pair throws ClassCastException on dismiss. Each search branch
 * reads optionDialog.selectedIndex, stores a filter value on the fragment and shows the matching
 * label from that fragment's option list.
 */
package app.order.ui;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.eldetra.app.jf.fragment.newOrder.SearchOrderFragment;
import com.eldetra.app.jf.newhome.NewHomeFragment;

public final class DropdownDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Fragment fragment;

    public DropdownDismissListener(final Fragment fragment, final int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        SearchOrderFragment fragment;
        int diffInfo;
        switch (this.kind) {
            case 0:
                (fragment = (SearchOrderFragment) this.fragment).tabIndex = fragment.optionDialog.selectedIndex;
                fragment.binding.orderStateText.setText((CharSequence) fragment.orderStateOptions.get(fragment.tabIndex));
                return;
            case 1:
                fragment = (SearchOrderFragment) this.fragment;
                diffInfo = fragment.optionDialog.selectedIndex;
                // the first option means "all", so it sends an empty filter
                if (diffInfo == 0) {
                    fragment.diffInfo = "";
                } else {
                    // The stored value is shifted down by one, but the label still uses the
                    // unshifted dialog index; for example, index 3 stores "2" and shows
                    // diffOptions entry 3.
                    --diffInfo;
                    fragment.diffInfo = String.valueOf(diffInfo);
                }
                fragment.binding.diffText.setText((CharSequence) fragment.diffOptions.get(fragment.optionDialog.selectedIndex));
                return;
            case 2:
                fragment = (SearchOrderFragment) this.fragment;
                diffInfo = fragment.optionDialog.selectedIndex;
                if (diffInfo == 0) {
                    fragment.selfTakeState = "";
                } else {
                    --diffInfo;
                    fragment.selfTakeState = String.valueOf(diffInfo);
                }
                fragment.binding.selfTakeText.setText((CharSequence) fragment.selfTakeOptions.get(fragment.optionDialog.selectedIndex));
                return;
            default:
                ((NewHomeFragment) this.fragment).newcomerDialog = null;
                return;
        }
    }
}
