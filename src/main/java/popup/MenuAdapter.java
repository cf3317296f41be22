/*
 * Supplies one TextView per MenuItem to a ListView, copying the given array into its own list so
 * that later edits to the list leave the array alone. Rows are recycled: a convertView that is a
 * TextView is reused. Every property is set again on each bind, so no text, icon or colour carries
 * over from the row it showed before.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rows of a list menu (HistoryFilterPopup): each item's text with its icon before it, padding
 * around each row. With hasSelection set, the row at selectedIndex shows as picked.
 */
public class MenuAdapter extends BaseAdapter {
    public final Context context;
    public final List<MenuItem> items;
    public int padding;
    /**
     * -1 matches no position, so even with hasSelection set no row is highlighted until an index
     * is given.
     */
    public int selectedIndex = -1;
    public boolean hasSelection;

    public MenuAdapter(Context context, MenuItem[] items) {
        this.context = context;
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    /** A menu of plain text rows. */
    public static MenuAdapter create(Context context, String[] titles) {
        // Each title gets icon 0, so no left drawable is drawn for these rows.
        MenuItem[] items = new MenuItem[titles.length];
        for (int i = 0; i < titles.length; i++) {
            items[i] = new MenuItem(titles[i]);
        }
        return new MenuAdapter(context, items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any other convertView, or null, gets a fresh TextView.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        MenuItem item = items.get(position);
        row.setText(item.title);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
        row.setCompoundDrawablePadding(padding);
        // Rows are orange #FF5900 only when hasSelection is on and the positions match; for
        // example, selectedIndex 2 colours the third row. Every other row is #333333.
        row.setTextColor(hasSelection && position == selectedIndex ? Color.parseColor("#FF5900") : Color.parseColor("#333333"));
        return row;
    }
}
