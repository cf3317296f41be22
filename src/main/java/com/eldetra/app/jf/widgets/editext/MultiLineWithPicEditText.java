package com.eldetra.app.jf.widgets.editext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Multi-line input box with pictures (the mlet_* attributes). InputWatcher mode 26 names it as a
 * watcher target; no screen builds one.
 */
public class MultiLineWithPicEditText extends LinearLayout {

    public MultiLineWithPicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
