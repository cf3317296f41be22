package refresh;

import android.content.Context;
import android.util.AttributeSet;

public class PullRefreshLayout extends android.widget.FrameLayout {
    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
