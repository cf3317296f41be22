/*
 * Holds a single LinearLayout root passed in by the caller.
 */
package app.binding2;

import android.widget.LinearLayout;

public final class LinearBinding{
    public final LinearLayout rootLayout;

    public LinearBinding(LinearLayout rootLayout){
        this.rootLayout=rootLayout;
    }
}
