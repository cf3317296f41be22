/*
 * Draws a rounded outline around a text view's content, in a color taken from a styled attribute
 * and changeable at runtime. The constructor prepares a 2-pixel stroke paint; onDraw applies the
 * current color, strokes the inset rectangle, then lets the superclass draw the text over it.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.eldetra.app.jf.R;

/**
 * 说明：  该类用来实现带有边框的TextView，此TextView一般作为标签使用，里面放置的是标签的内容
 */
public class BorderTextView extends AppCompatTextView{
    public final Paint borderPaint;
    public int borderColor;

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Load attributes
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.BorderTextView,0 ,0);

        try {
            // Defaults to 0, a fully transparent color, so the border is invisible until the
            // attribute or setBorderColor supplies one.
            borderColor = a.getInteger(R.styleable.BorderTextView_borderTvColor, 0);
        } finally {
            a.recycle();
        }

        // Set up the border paint
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setAntiAlias(true);
    }

    public int getBordderColor() {
        return borderColor;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (getText().toString().length()==0) return;

        // Update the border color
        final Paint borderPaint = this.borderPaint;

        borderPaint.setColor(borderColor);

        // Inset by the stroke width so the centered 2-pixel stroke stays inside the view: a 100x40
        // view gives (2, 2, 98, 38).
        RectF contentRect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        contentRect.top = 2;
        contentRect.left = 2;
        contentRect.right = getMeasuredWidth() - 2;
        contentRect.bottom = getMeasuredHeight() - 2;

        canvas.drawRoundRect(contentRect, 5f, 5f,borderPaint);

        super.onDraw(canvas);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
        requestLayout();
    }
}
