package com.eldetra.app.jf.widgets.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

/**
 * An unread-count badge drawn over a target view: a rounded pill in badgeBackgroundColor holding badgeText in
 * textColor, placed by badgeGravity in the area of its container and moved in by offsetX/offsetY. displayMode 1 shows
 * the text; any other mode shows a plain dot. Sizes and offsets are pixels; callers invalidate after a change and
 * call recalculateSize after changing the text or its size.
 */
public class JYBadgeView extends View {
    public String badgeText = "";
    public int displayMode;
    public int badgeBackgroundColor;
    public final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int badgeGravity = Gravity.TOP | Gravity.END;
    public int textColor;
    public int badgePadding;
    public int badgeTextSize;
    public int offsetX;
    public int offsetY;
    public View targetView;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private final Rect textBounds = new Rect();
    private float badgeWidth;
    private float badgeHeight;

    public JYBadgeView(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Works out the pill size from the text, its size and the padding. */
    public void recalculateSize() {
        textPaint.setTextSize(badgeTextSize);
        if (displayMode == 1 && !TextUtils.isEmpty(badgeText)) {
            textPaint.getTextBounds(badgeText, 0, badgeText.length(), textBounds);
            badgeHeight = textBounds.height() + 2f * badgePadding;
            badgeWidth = Math.max(badgeHeight, textBounds.width() + 2f * badgePadding);
        } else {
            badgeHeight = badgePadding * 2f;
            badgeWidth = badgeHeight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeWidth <= 0 || badgeHeight <= 0) {
            return;
        }
        int horizontal = Gravity.getAbsoluteGravity(badgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float left;
        if (horizontal == Gravity.LEFT) {
            left = offsetX;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (getWidth() - badgeWidth) / 2f;
        } else {
            left = getWidth() - badgeWidth - offsetX;
        }
        int vertical = badgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float top;
        if (vertical == Gravity.BOTTOM) {
            top = getHeight() - badgeHeight - offsetY;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (getHeight() - badgeHeight) / 2f;
        } else {
            top = offsetY;
        }
        badgeRect.set(left, top, left + badgeWidth, top + badgeHeight);
        if (badgeBackgroundColor != 0) {
            // The pill shape is drawn in a layer first; the colour paint (SRC_IN when set) then fills just that shape.
            int layer = canvas.saveLayer(badgeRect, null);
            canvas.drawRoundRect(badgeRect, badgeHeight / 2f, badgeHeight / 2f, shapePaint);
            badgePaint.setColor(badgeBackgroundColor);
            canvas.drawRect(badgeRect, badgePaint);
            canvas.restoreToCount(layer);
        }
        if (displayMode == 1 && !TextUtils.isEmpty(badgeText)) {
            textPaint.setColor(textColor);
            float baseline = badgeRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(badgeText, badgeRect.centerX(), baseline, textPaint);
        }
    }
}
