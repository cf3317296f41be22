/*
 * Adapts a Kotlin no-argument function to a click listener. Each click invokes the function
 * exactly once in either mode, and the clicked view is ignored.
 */
package app.util;

import android.view.View;

import com.eldetra.app.jf.view.CommonNextTextView;

public final class FunctionClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function0 action;
    public final int mode;

    public FunctionClickListener(kotlin.jvm.functions.Function0 function0, int n) {
        this.mode = n;
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                int i = CommonNextTextView.defaultFlag;
                this.action.invoke();
                return;
            }
            case 0: 
        }
        this.action.invoke();
    }
}
