/*
 * Holds four views of a log-off status screen and a kind value given by whoever builds it. The
 * constructor only stores what it receives, and getRoot returns the outer LinearLayout.
 */
package logoff;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.eldetra.app.jf.widgets.JYTitleBar;

/**
 * Views of a layout, kept as the page found them.
 */
public final class AccountLogOffStatusBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final JYTitleBar titleBar;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final TextView statusView;

    /**
     * Stored as given; nothing in this class reads it.
     */
    public final int kind;

    public AccountLogOffStatusBinding(@NonNull LinearLayout rootView,
            @NonNull JYTitleBar titleBar,
            @NonNull TextView confirmView,
            @NonNull TextView statusView,
            int kind) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.confirmView = confirmView;
        this.statusView = statusView;
        this.kind = kind;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }
}
