package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class PraiseListView extends androidx.appcompat.widget.AppCompatTextView {
    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
