package popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eldetra.app.jf.R;

/**
 * A list menu that opens beside an anchor view (res/layout/popup_list_menu.xml): the adapter's
 * rows in the "box" frame, each tap reported to the listener given to setup. gravity 3 opens it
 * below the anchor and any other value above; alignment 1 lines its right edge up with the
 * anchor's, 0 its left edge; xOffset and yOffset move it further.
 */
public class HistoryFilterPopup {
    public final Context context;
    public ListAdapter adapter;
    public PopupWindow popupWindow;
    public int gravity;
    public int alignment;
    public int xOffset;
    public int yOffset;

    public HistoryFilterPopup(Context context, ListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    /** Built without rows; the caller sets adapter before setup. */
    public HistoryFilterPopup(Context context, int alignment) {
        this.context = context;
        this.alignment = alignment;
    }

    public void setup(int width, int height, AdapterView.OnItemClickListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_list_menu, null, false);
        ListView listView = contentView.findViewById(R.id.popup_list_menu_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    public void show(View anchor) {
        int x = xOffset;
        if (alignment == 1) {
            x += anchor.getWidth() - popupWindow.getWidth();
        }
        int y = yOffset;
        if (gravity != 3) {
            y -= anchor.getHeight() + popupWindow.getHeight();
        }
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
