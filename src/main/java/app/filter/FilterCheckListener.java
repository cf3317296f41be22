/*
 * Keeps two groups of three radio buttons on a FilterDialog mutually exclusive and records the
 * choice in the dialog's public fields. Each listener is bound to one button by its index. Indices
 * 0 to 2 form the date group and write dateType "0", "1" or "2". Index 3, index 4 and any other
 * index form the range group and write rangeType "0", "1" or "2". When a button turns on, it shows
 * checkedIcon at its right edge and unchecks and clears the other two buttons in its group; when
 * it turns off, it clears only itself.
 */
package app.filter;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

public final class FilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction; this chooses both the group and the button that this listener
     * updates, so each button needs a listener built with its own index.
     */
    public final int index;
    public final FilterDialog dialog;
    /**
     * Passed straight to setCompoundDrawables, which draws with the bounds the drawable already
     * has, so the caller must set its bounds first, as FilterDialog's reset does with setBounds.
     */
    public final Drawable checkedIcon;

    public FilterCheckListener(FilterDialog dialog, Drawable checkedIcon, int index) {
        this.index = index;
        this.dialog = dialog;
        this.checkedIcon = checkedIcon;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // For example, index 4 with checked true gives rangeType "1", checks rootView and gives it
        // the icon, then clears searchText and filterLayout while leaving the date group and
        // dateType untouched.
        switch (this.index) {
            // Picking a preset date type drops any custom range: the two labels go back to the
            // "start date" and "end date" placeholders and startDate and endDate are emptied, so a
            // range confirmed earlier in the calendar no longer applies.
            case 0: {
                // CompoundButton only calls its listener when the state really changes, so
                // re-checking this button does nothing further; unchecking a sibling that carries
                // its own listener re-enters with checked false, which only clears that sibling.
                if (checked) {
                    ((TextView) this.dialog.binding.titleBar).setText("起始日期");
                    ((TextView) this.dialog.binding.tabLayout).setText("结束日期");
                    this.dialog.startDate = "";
                    this.dialog.endDate = "";
                    this.dialog.dateType = "0";
                    ((RadioButton) this.dialog.binding.searchLayout).setChecked(true);
                    ((RadioButton) this.dialog.binding.searchLayout).setCompoundDrawables(null, null, this.checkedIcon, null);
                    ((RadioButton) this.dialog.binding.titleLayout).setCompoundDrawables(null, null, null, null);
                    ((RadioButton) this.dialog.binding.titleLayout).setChecked(false);
                    ((RadioButton) this.dialog.binding.filterText).setCompoundDrawables(null, null, null, null);
                    ((RadioButton) this.dialog.binding.filterText).setChecked(false);
                    break;
                }
                ((RadioButton) this.dialog.binding.searchLayout).setCompoundDrawables(null, null, null, null);
                ((RadioButton) this.dialog.binding.searchLayout).setChecked(false);
                // Turning a button off leaves dateType, startDate and endDate as they were; only
                // the next button that turns on changes them.
                break;
            }
            // Same steps as case 0, but titleLayout is the selected button and dateType becomes
            // "1".
            case 1: {
                if (checked) {
                    ((TextView) this.dialog.binding.titleBar).setText("起始日期");
                    ((TextView) this.dialog.binding.tabLayout).setText("结束日期");
                    this.dialog.startDate = "";
                    this.dialog.endDate = "";
                    this.dialog.dateType = "1";
                    ((RadioButton) this.dialog.binding.titleLayout).setChecked(true);
                    ((RadioButton) this.dialog.binding.titleLayout).setCompoundDrawables(null, null, this.checkedIcon, null);
                    ((RadioButton) this.dialog.binding.searchLayout).setCompoundDrawables(null, null, null, null);
                    ((RadioButton) this.dialog.binding.searchLayout).setChecked(false);
                    ((RadioButton) this.dialog.binding.filterText).setCompoundDrawables(null, null, null, null);
                    ((RadioButton) this.dialog.binding.filterText).setChecked(false);
                    break;
                }
                ((RadioButton) this.dialog.binding.titleLayout).setChecked(false);
                ((RadioButton) this.dialog.binding.titleLayout).setCompoundDrawables(null, null, null, null);
                break;
            }
            // Same steps as case 0, but filterText is the selected button and dateType becomes
            // "2".
            case 2: {
                if (checked) {
                    ((TextView) this.dialog.binding.titleBar).setText("起始日期");
                    ((TextView) this.dialog.binding.tabLayout).setText("结束日期");
                    this.dialog.startDate = "";
                    this.dialog.endDate = "";
                    this.dialog.dateType = "2";
                    ((RadioButton) this.dialog.binding.filterText).setChecked(true);
                    ((RadioButton) this.dialog.binding.filterText).setCompoundDrawables(null, null, this.checkedIcon, null);
                    ((RadioButton) this.dialog.binding.searchLayout).setCompoundDrawables(null, null, null, null);
                    ((RadioButton) this.dialog.binding.searchLayout).setChecked(false);
                    ((RadioButton) this.dialog.binding.titleLayout).setCompoundDrawables(null, null, null, null);
                    ((RadioButton) this.dialog.binding.titleLayout).setChecked(false);
                    break;
                }
                ((RadioButton) this.dialog.binding.filterText).setChecked(false);
                ((RadioButton) this.dialog.binding.filterText).setCompoundDrawables(null, null, null, null);
                break;
            }
            // Range group: unlike the date cases, these cases never touch the date labels or the
            // stored dates, only rangeType and the searchText, rootView and filterLayout buttons.
            case 3: {
                if (checked) {
                    this.dialog.rangeType = "0";
                    ((RadioButton) this.dialog.binding.searchText).setChecked(true);
                    ((RadioButton) this.dialog.binding.searchText).setCompoundDrawables(null, null, this.checkedIcon, null);
                    ((RadioButton) this.dialog.binding.rootView).setCompoundDrawables(null, null, null, null);
                    ((RadioButton) this.dialog.binding.rootView).setChecked(false);
                    ((RadioButton) this.dialog.binding.filterLayout).setCompoundDrawables(null, null, null, null);
                    ((RadioButton) this.dialog.binding.filterLayout).setChecked(false);
                    break;
                }
                ((RadioButton) this.dialog.binding.searchText).setCompoundDrawables(null, null, null, null);
                ((RadioButton) this.dialog.binding.searchText).setChecked(false);
                break;
            }
            // Second range button: rootView is selected and rangeType becomes "1".
            case 4: {
                if (checked) {
                    this.dialog.rangeType = "1";
                    ((RadioButton) this.dialog.binding.rootView).setChecked(true);
                    ((RadioButton) this.dialog.binding.rootView).setCompoundDrawables(null, null, this.checkedIcon, null);
                    ((RadioButton) this.dialog.binding.searchText).setCompoundDrawables(null, null, null, null);
                    ((RadioButton) this.dialog.binding.searchText).setChecked(false);
                    ((RadioButton) this.dialog.binding.filterLayout).setCompoundDrawables(null, null, null, null);
                    ((RadioButton) this.dialog.binding.filterLayout).setChecked(false);
                    break;
                }
                ((RadioButton) this.dialog.binding.rootView).setCompoundDrawables(null, null, null, null);
                ((RadioButton) this.dialog.binding.rootView).setChecked(false);
                break;
            }
            // Any index other than 0 to 4, including negative values and values above 5, lands
            // here and acts as the third range button, setting rangeType "2".
            default: {
                if (checked) {
                    this.dialog.rangeType = "2";
                    ((RadioButton) this.dialog.binding.filterLayout).setChecked(true);
                    ((RadioButton) this.dialog.binding.filterLayout).setCompoundDrawables(null, null, this.checkedIcon, null);
                    ((RadioButton) this.dialog.binding.searchText).setCompoundDrawables(null, null, null, null);
                    ((RadioButton) this.dialog.binding.searchText).setChecked(false);
                    ((RadioButton) this.dialog.binding.rootView).setCompoundDrawables(null, null, null, null);
                    ((RadioButton) this.dialog.binding.rootView).setChecked(false);
                    break;
                }
                ((RadioButton) this.dialog.binding.filterLayout).setCompoundDrawables(null, null, null, null);
                ((RadioButton) this.dialog.binding.filterLayout).setChecked(false);
                break;
            }
        }
    }

}
