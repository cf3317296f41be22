package adapters;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldetra.app.jf.widgets.textview.JYBadgeView;

/**
 * Views of one account order tab row (item_account_order_tab_adapter): name, icon, the frame the unread badge sits
 * on, and the badge.
 */
public final class AccountTabHolder {
    public TextView nameView;
    public ImageView iconView;
    public FrameLayout container;
    public JYBadgeView badgeView;
}
