/*
 * Text view that, just before drawing, shifts the canvas so its text and one compound drawable sit
 * together in the middle instead of hugging an edge. Only the first non-null drawable, in left,
 * top, right, bottom order, is taken into account. The base class then draws everything at the
 * shifted origin.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterView extends AppCompatTextView {
    public final Rect bounds = new Rect();

    public DrawableCenterView(Context context) {
        super(context);
    }

    public DrawableCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable[] gifts = getCompoundDrawables();
        int gap = getCompoundDrawablePadding();
        // getCompoundDrawables fills four slots in the order left, top, right, bottom.
        if (gifts != null) {
            Drawable drawableLeft = gifts[0];
            if (drawableLeft != null) {
                // Width of text, gap and icon together; e.g. 80px of text, an 8px gap and a 24px
                // icon give 112, so in a 300px view the shift is (300 - 112) / 2 = 94px.
                float bodyWidth = getPaint().measureText(getText().toString()) + gap + drawableLeft.getIntrinsicWidth();
                if (getWidth() > bodyWidth) {
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                }
            } else {
                Drawable drawableTop = gifts[1];
                if (drawableTop != null) {
                    getPaint().getTextBounds(getText().toString(), 0, getText().toString().length(), bounds);
                    float bodyHeight = bounds.height() + gap + drawableTop.getIntrinsicHeight();
                    // Text height comes from the glyph bounds measured just above, so the offset
                    // centers the visible text and the icon as one block vertically.
                    canvas.translate(0, (getHeight() - bodyHeight) / 2);
                } else {
                    Drawable drawableRight = gifts[2];
                    if (drawableRight != null) {
                        float bodyWidth = getPaint().measureText(getText().toString()) + drawableRight.getIntrinsicWidth() + gap;
                        if (getWidth() > bodyWidth) {
                            setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                            canvas.translate((getWidth() - bodyWidth) / 2, 0);
                        }
                    } else {
                        Drawable drawableBottom = gifts[3];
                        if (drawableBottom != null) {
                            getPaint().getTextBounds(getText().toString(), 0, getText().toString().length(), bounds);
                            float bodyHeight = bounds.height() + gap + drawableBottom.getIntrinsicHeight();
                            setPadding(0, 0, 0, (int) (getHeight() - bodyHeight));
                            canvas.translate(0, (getHeight() - bodyHeight) / 2);
                        }
                    }
                }
            }
        }
        // Runs after any translate, so the normal text and drawable layout is painted at the
        // offset origin.
        super.onDraw(canvas);
    }
}
