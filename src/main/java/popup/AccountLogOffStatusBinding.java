/*
 * Inflates the sort layout once, marks the first row selected and builds a focusable PopupWindow
 * around it. The same instance is each row's click listener and the window's dismiss listener. A
 * tap walks every row and leaves only the tapped one selected, so the highlight is still there the
 * next time the popup opens. listener may be null; taps then still change the selection and close
 * the window.
 */
package popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.SortFilterView;

/**
 * The sort popup of the goods search results (res/layout/popup_goods_sort.xml): its rows are the
 * sorts 0 to 3 in order. A tap selects the row, names it on listener's first tab, tells listener
 * the sort and closes; closing resets listener's tab arrow.
 */
public final class AccountLogOffStatusBinding implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * The array order is the sort index given to onSortChanged: tapping the third row,
     * tv_sort_price_asc, sends 2.
     */
    private static final int[] ROWS = {R.id.tv_sort_default, R.id.tv_sort_price_desc, R.id.tv_sort_price_asc, R.id.tv_sort_views};

    public SortFilterView listener;
    public Object popupWindow;
    public View contentView;

    public AccountLogOffStatusBinding(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_goods_sort, null, false);
        for (int i = 0; i < ROWS.length; i++) {
            TextView row = contentView.findViewById(ROWS[i]);
            row.setSelected(i == 0);
            row.setOnClickListener(this);
        }
        // Being focusable, together with a background and outside touch, lets a tap outside the
        // window or Back close it, and that also runs onDismiss.
        PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(this);
        popupWindow = window;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < ROWS.length; i++) {
            TextView row = contentView.findViewById(ROWS[i]);
            row.setSelected(row == view);
            if (row == view && listener != null) {
                listener.setFirstTabText(row.getText().toString());
                listener.onSortChanged(i);
            }
        }
        ((PopupWindow) popupWindow).dismiss();
    }

    @Override
    public void onDismiss() {
        // Runs on every close, whether it came from a row tap or from outside.
        if (listener != null) {
            listener.resetFilterArrow();
        }
    }
}
