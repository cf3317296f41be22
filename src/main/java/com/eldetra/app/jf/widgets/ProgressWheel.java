/*
 * Draws a determinate circular progress indicator from public fields that callers may set
 * directly; the view reads them afresh on every draw and saves them across state restores.
 * setProgress clamps and stores the value and asks for a redraw, onMeasure sizes the view from the
 * radius, and onDraw fits the circle inside the view and draws the rim and then the bar.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress wheel: a rim circle with a bar arc over it for the progress (0..1).
 */
public class ProgressWheel extends View {
    public float progress = 0f;
    public float targetProgress = 0f;
    public boolean spinning = false;
    public float spinSpeed = 230f;
    public int barWidth = 8;
    public int barColor = 0xAA000000;
    public int rimWidth = 8;
    /**
     * The alpha byte is zero, so the rim is invisible by default and only the bar shows.
     */
    public int rimColor = 0x00FFFFFF;
    public int circleRadius = 56;
    public boolean linearProgress = false;
    public boolean fillRadius = false;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float value) {
        // Clamps to 0..1: 1.5 becomes 1 and -0.2 becomes 0, so the arc never sweeps more than a
        // full turn.
        value = Math.min(1f, Math.max(0f, value));
        progress = value;
        targetProgress = value;
        spinning = false;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a square of the diameter plus the horizontal padding; with radius 56 and no
        // padding that is 112px, which resolveSize shrinks to an AT_MOST limit or replaces under
        // an EXACTLY spec.
        int size = circleRadius * 2 + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int diameter = fillRadius ? Math.min(getWidth(), getHeight()) : Math.min(circleRadius * 2, Math.min(getWidth(), getHeight()));
        // Centers the square and insets it by barWidth on each side: in a 200x150 view with radius
        // 56, fillRadius off and bar 8, diameter 112 gives bounds from (52,27) to (148,123).
        float left = (getWidth() - diameter) / 2f + barWidth;
        float top = (getHeight() - diameter) / 2f + barWidth;
        circleBounds.set(left, top, left + diameter - barWidth * 2, top + diameter - barWidth * 2);
        // Paints are configured on every draw, so changes to the public width and color fields
        // show after the next invalidate.
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);
        rimPaint.setColor(rimColor);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setColor(barColor);
        canvas.drawArc(circleBounds, 360f, 360f, false, rimPaint);
        // The bar starts at -90 degrees, the top, and sweeps clockwise; progress 0.25 draws a
        // quarter arc ending at the right side.
        canvas.drawArc(circleBounds, -90f, progress * 360f, false, barPaint);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        WheelSavedState state = new WheelSavedState(super.onSaveInstanceState());
        state.progress = progress;
        state.targetProgress = targetProgress;
        state.spinning = spinning;
        state.spinSpeed = spinSpeed;
        state.barWidth = barWidth;
        state.barColor = barColor;
        state.rimWidth = rimWidth;
        state.rimColor = rimColor;
        state.circleRadius = circleRadius;
        state.linearProgress = linearProgress;
        state.fillRadius = fillRadius;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state not made by this view goes straight to the superclass and the fields keep their
        // current values.
        if (!(state instanceof WheelSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        WheelSavedState ss = (WheelSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        progress = ss.progress;
        targetProgress = ss.targetProgress;
        spinning = ss.spinning;
        spinSpeed = ss.spinSpeed;
        barWidth = ss.barWidth;
        barColor = ss.barColor;
        rimWidth = ss.rimWidth;
        rimColor = ss.rimColor;
        circleRadius = ss.circleRadius;
        linearProgress = ss.linearProgress;
        fillRadius = ss.fillRadius;
        invalidate();
    }

    /** Saved state; read back field by field in the same order by WheelSavedStateCreator. */
    public static class WheelSavedState extends View.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new WheelSavedStateCreator();
        public float progress;
        public float targetProgress;
        public boolean spinning;
        public float spinSpeed;
        public int barWidth;
        public int barColor;
        public int rimWidth;
        public int rimColor;
        public int circleRadius;
        public boolean linearProgress;
        public boolean fillRadius;

        public WheelSavedState(Parcelable superState) {
            super(superState);
        }

        public WheelSavedState(Parcel in) {
            super(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(progress);
            out.writeFloat(targetProgress);
            // Booleans go out as a single byte each, 1 for true and 0 for false.
            out.writeByte((byte) (spinning ? 1 : 0));
            out.writeFloat(spinSpeed);
            out.writeInt(barWidth);
            out.writeInt(barColor);
            out.writeInt(rimWidth);
            out.writeInt(rimColor);
            out.writeInt(circleRadius);
            out.writeByte((byte) (linearProgress ? 1 : 0));
            out.writeByte((byte) (fillRadius ? 1 : 0));
        }
    }
}
