/*
 * Draws divider lines between the children of a linear layout, painted after the children so the
 * lines lie on top of them.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.eldetra.app.jf.R;

/**
 * LinearLayout that draws a line in R.color.text_gray under each child except the last one.
 */
public class LineLinearLayout extends LinearLayout {
    public final Paint paint = new Paint();

    public LineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setColor(getContext().getResources().getColor(R.color.text_gray));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        // Stops before the last child, so zero or one child gives no lines; each line runs along
        // the child's bottom edge from its left to its right, in the layout's coordinates.
        for (int i = 0; i < count - 1; i++) {
            View child = getChildAt(i);
            canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
        }
    }
}
