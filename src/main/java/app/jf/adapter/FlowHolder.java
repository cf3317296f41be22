package app.jf.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tag of the condition flow (FlowTagAdapter view type 0): its text and the row holding it.
 */
public final class FlowHolder {

    public TextView contentText;

    public LinearLayout container;
}
