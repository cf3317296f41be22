package app.sketch;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * One tag of a sketch's detail flow (FlowTagAdapter view type 1): its text and its frame.
 */
public final class SketchFlowHolder {

    public final TextView text;

    public final RelativeLayout container;

    public SketchFlowHolder(TextView text, RelativeLayout container) {
        this.text = text;
        this.container = container;
    }
}
