/*
 * Handles the two buttons of FilterDialog's CalendarDialog. Index 0 confirms: when the calendar's
 * start and end texts are both non-empty and differ, they become the dialog's dates and labels,
 * the three date preset buttons are unchecked and dateType becomes "". Otherwise it falls back to
 * dateType "0" with empty dates. Any other index only closes the calendar, and both paths dismiss
 * it.
 */
package app.filter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import calendar.CalendarDialog;

public final class FilterDialogClickListener implements View.OnClickListener {
    public final int index;
    public final FilterDialog dialog;

    @Override
    public final void onClick(View v) {
        // dialog.dateDialog is dereferenced without a check; it is non-null here because
        // FilterDialog creates it before attaching this listener.
        if (this.index != 0) {
            this.dialog.dateDialog.dismiss();
        } else {
            CalendarDialog calendarDialog;
            // A start date equal to the end date, such as the same day picked twice, is rejected
            // like an empty one and takes the fallback branch.
            if (!TextUtils.isEmpty(this.dialog.dateDialog.startText) && !TextUtils.isEmpty(this.dialog.dateDialog.endText) && !TextUtils.equals(this.dialog.dateDialog.startText, this.dialog.dateDialog.endText)) {
                this.dialog.startDate = this.dialog.dateDialog.startText;
                ((TextView) this.dialog.binding.titleBar).setText(this.dialog.startDate);
                this.dialog.endDate = this.dialog.dateDialog.endText;
                ((TextView) this.dialog.binding.tabLayout).setText(this.dialog.endDate);
                ((RadioButton) this.dialog.binding.searchLayout).setChecked(false);
                ((RadioButton) this.dialog.binding.searchLayout).setCompoundDrawables(null, null, null, null);
                ((RadioButton) this.dialog.binding.titleLayout).setCompoundDrawables(null, null, null, null);
                ((RadioButton) this.dialog.binding.titleLayout).setChecked(false);
                ((RadioButton) this.dialog.binding.filterText).setCompoundDrawables(null, null, null, null);
                ((RadioButton) this.dialog.binding.filterText).setChecked(false);
                // An empty dateType marks a custom range, as distinct from the presets "0" to "2".
                this.dialog.dateType = "";
            } else {
                this.dialog.startDate = "";
                this.dialog.endDate = "";
                this.dialog.dateType = "0";
            }
            calendarDialog = this.dialog.dateDialog;
            calendarDialog.dismiss();
        }
    }

    public FilterDialogClickListener(FilterDialog filterDialog, int n) {
        this.index = n;
        this.dialog = filterDialog;
    }
}
