package badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.eldetra.app.jf.widgets.textview.JYBadgeView;

/**
 * Takes the place of a badged view in its parent and holds that view and its badge; the badge is given the
 * container's whole area so it can draw at any corner of the view.
 */
public class BadgeContainer extends FrameLayout {

    public BadgeContainer(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof JYBadgeView) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }
}
