package more;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one popup menu row: its icon, its badge count and its title.
 */
public final class MoreViewHolder {
    public ImageView imageView;
    public TextView numView;
    public TextView titleView;
}
