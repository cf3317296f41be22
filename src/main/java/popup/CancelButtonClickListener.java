package popup;

import android.view.View;
import android.widget.PopupWindow;

import com.xiaomi.push.w2_2;

/**
 * Closes a popup held in a {@link w2_2} (its window in c): set on the popup's cancel button and on the dimmed
 * background around its content.
 */
public final class CancelButtonClickListener implements View.OnClickListener {
    public final w2_2 popup;

    public CancelButtonClickListener(w2_2 popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        ((PopupWindow) popup.c).dismiss();
    }
}
