/*
 * PopupWindow built from a context that adds a public contentView field; the constructor only
 * passes the context on.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public final class ContentPopupWindow extends PopupWindow {

    public View contentView;

    public ContentPopupWindow(Context context) {
        super(context);
    }
}
