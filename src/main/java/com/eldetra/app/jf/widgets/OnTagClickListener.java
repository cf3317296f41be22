package com.eldetra.app.jf.widgets;

import com.eldetra.app.jf.widgets.flow.FlowTagLayout;

/**
 * Told which tag of a FlowTagLayout was tapped.
 */
public interface OnTagClickListener {
    void onTagClick(FlowTagLayout parent, int position);
}
