/*
 * A bottom sheet that holds the filter state, which FilterCheckListener and
 * FilterDialogClickListener read and write through its public fields. onClick handles three kinds
 * of view by id. The close icon dismisses the sheet. Either date field opens a CalendarDialog
 * whose two buttons get FilterDialogClickListener instances, 0 to confirm and 1 to close. The
 * reset button restores dateType "0", rangeType "0", empty dates and the first check mark in each
 * group. binding is not set by the constructor, so it must be assigned before any click reaches
 * onClick.
 */
package app.filter;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eldetra.app.jf.R;

import app.binding2.OrderTabBinding;
import calendar.CalendarDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class FilterDialog
        extends BottomSheetDialog
        implements View.OnClickListener {
    /**
     * Set only on a date-field click; FilterDialogClickListener dereferences it, which is valid
     * because its buttons exist only after this is assigned.
     */
    public CalendarDialog dateDialog;
    /**
     * An empty startDate or endDate means no custom range is in effect.
     */
    public String startDate;
    public String endDate;
    /**
     * Holds "0", "1" or "2" for a preset, or "" once a custom calendar range has been confirmed.
     */
    public String dateType;
    public OrderTabBinding binding;
    public String rangeType;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_dialog_filter_close) {
            dismiss();
        } else if (view.getId() == R.id.tv_search_order_start_time || view.getId() == R.id.tv_search_order_end_time) {
            // Both branches build a new CalendarDialog, so each date-field click shows a fresh
            // calendar rather than the one from the previous click.
            if (this.dateDialog == null) {
                if (this.dateDialog == null) {
                    this.dateDialog = new CalendarDialog(this.getContext());
                    this.dateDialog.show();
                }
            } else {
                this.dateDialog = new CalendarDialog(this.getContext());
                this.dateDialog.show();
            }
            if (this.dateDialog != null) {
                this.dateDialog.show();
                // The two buttons are checked for null before their listeners are attached, so a
                // calendar that lacks either button simply offers no such action.
                if (this.dateDialog.copyButton != null) {
                    this.dateDialog.copyButton.setOnClickListener(new FilterDialogClickListener(this, 0));
                }
                if (this.dateDialog.closeButton != null) {
                    this.dateDialog.closeButton.setOnClickListener(new FilterDialogClickListener(this, 1));
                }
            }
        } else if (view.getId() == R.id.btn_dialog_filter_reset) {
            // These defaults match the buttons checked below: the first date button stands for
            // dateType "0" and the first range button stands for rangeType "0".
            this.dateType = "0";
            this.rangeType = "0";
            this.startDate = "";
            this.endDate = "";
            Resources r = this.getContext().getResources();
            int rb_check_filter = R.drawable.rb_check_filter;
            Drawable drawable = ResourcesCompat.getDrawable(r, rb_check_filter, null);
            // Bounds are set because setCompoundDrawables uses the drawable's own bounds; without
            // them the check icon would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((RadioButton) this.binding.searchLayout).setCompoundDrawables(null, null, drawable, null);
            ((RadioButton) this.binding.searchLayout).setChecked(true);
            ((RadioButton) this.binding.searchText).setChecked(true);
            ((RadioButton) this.binding.searchText).setCompoundDrawables(null, null, drawable, null);
            ((RadioButton) this.binding.titleLayout).setChecked(false);
            ((RadioButton) this.binding.rootView).setChecked(false);
            ((RadioButton) this.binding.filterText).setChecked(false);
            ((RadioButton) this.binding.filterLayout).setChecked(false);
            ((TextView) this.binding.titleBar).setText("起始日期");
            ((TextView) this.binding.tabLayout).setText("结束日期");
        }
    }

    public FilterDialog(Context context) {
        super(context);
    }
}
