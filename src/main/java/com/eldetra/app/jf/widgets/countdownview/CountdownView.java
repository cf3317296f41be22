/*
 * Renders a remaining time as one line of text: parts() splits remainTime into the shown units
 * with their suffixes. onMeasure adds up their widths, and onDraw places the prefix and then each
 * time box and suffix left to right. Layout attributes set the initial look, and applyStyle later
 * overrides any non-null field. start creates or reuses the timer, which feeds updateRemainingTime
 * and finally onTimerFinished; each update relayouts and redraws, because the text width can
 * change as digits drop or grow.
 */
package com.eldetra.app.jf.widgets.countdownview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.CountdownTimerHelper;

import countdownstyle.CountdownStyle;

/**
 * Counts down to zero and draws the remaining time as "[prefix]DD天HH:MM:SS.mmm" with the units
 * and suffixes of its attributes or of the last applied CountdownStyle. start(ms) runs the timer
 * (CountdownTimerHelper); at zero the OnCountdownEndListener is told.
 */
public class CountdownView extends View {
    public interface OnCountdownEndListener {
        void onEnd(CountdownView countdownView);
    }

    /**
     * Created lazily by the first start and reused after that; null until then.
     */
    public CountdownTimerHelper timer;
    private OnCountdownEndListener onCountdownEndListener;
    /**
     * Milliseconds left, never negative; the only input to parts().
     */
    private long remainTime;

    private boolean showDay;
    private boolean showHour;
    private boolean showMinute;
    private boolean showSecond;
    private boolean showMillisecond;
    private boolean showTimeBg;
    private String prefixText = "";
    private String suffixDay;
    private String suffixHour;
    private String suffixMinute;
    private String suffixSecond;
    private String suffixMillisecond;
    private float suffixMargin;
    private int suffixGravity;
    private float timeBgRadius;
    private float timeBgSize;
    private final Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint suffixPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text sizes default to 12sp, converted with scaledDensity so they follow the user's font
        // scale.
        float sp = getResources().getDisplayMetrics().scaledDensity;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountdownView);
        showDay = ta.getBoolean(R.styleable.CountdownView_isShowDay, false);
        showHour = ta.getBoolean(R.styleable.CountdownView_isShowHour, true);
        showMinute = ta.getBoolean(R.styleable.CountdownView_isShowMinute, true);
        showSecond = ta.getBoolean(R.styleable.CountdownView_isShowSecond, true);
        showMillisecond = ta.getBoolean(R.styleable.CountdownView_isShowMillisecond, false);
        // The attribute hides the background, so it is inverted; by default no time background is
        // drawn.
        showTimeBg = !ta.getBoolean(R.styleable.CountdownView_isHideTimeBackground, true);
        timePaint.setColor(ta.getColor(R.styleable.CountdownView_timeTextColor, Color.BLACK));
        timePaint.setTextSize(ta.getDimension(R.styleable.CountdownView_timeTextSize, 12 * sp));
        timePaint.setFakeBoldText(ta.getBoolean(R.styleable.CountdownView_isTimeTextBold, false));
        suffixPaint.setColor(ta.getColor(R.styleable.CountdownView_suffixTextColor, Color.BLACK));
        suffixPaint.setTextSize(ta.getDimension(R.styleable.CountdownView_suffixTextSize, 12 * sp));
        suffixPaint.setFakeBoldText(ta.getBoolean(R.styleable.CountdownView_isSuffixTextBold, false));
        String suffix = ta.getString(R.styleable.CountdownView_suffix);
        // Each unit's own suffix wins, then a non-null shared suffix (even an empty one), then the
        // built-in fallback.
        suffixDay = orDefault(ta.getString(R.styleable.CountdownView_suffixDay), suffix, "天");
        suffixHour = orDefault(ta.getString(R.styleable.CountdownView_suffixHour), suffix, ":");
        suffixMinute = orDefault(ta.getString(R.styleable.CountdownView_suffixMinute), suffix, ":");
        suffixSecond = orDefault(ta.getString(R.styleable.CountdownView_suffixSecond), suffix, "");
        suffixMillisecond = orDefault(ta.getString(R.styleable.CountdownView_suffixMillisecond), suffix, "");
        suffixMargin = ta.getDimension(R.styleable.CountdownView_suffixLRMargin, 0);
        // 1 centres suffixes vertically; 0 and 2 are handled in onDraw.
        suffixGravity = ta.getInt(R.styleable.CountdownView_suffixGravity, 1);
        bgPaint.setColor(ta.getColor(R.styleable.CountdownView_timeBgColor, Color.TRANSPARENT));
        timeBgRadius = ta.getDimension(R.styleable.CountdownView_timeBgRadius, 0);
        timeBgSize = ta.getDimension(R.styleable.CountdownView_timeBgSize, 0);
        ta.recycle();
    }

    private static String orDefault(String value, String suffix, String fallback) {
        return value != null ? value : suffix != null ? suffix : fallback;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.onCountdownEndListener = listener;
    }

    /**
     * Counts down from millis; a running countdown starts again.
     */
    public void start(long millis) {
        // Zero or negative input is ignored entirely: the display is not reset and the end
        // listener is not called.
        if (millis <= 0) {
            return;
        }
        if (timer == null) {
            timer = new CountdownTimerHelper(this, 2);
        }
        // Ticks every 10 ms when milliseconds are shown, since that part displays hundredths;
        // otherwise once a second.
        timer.countDownInterval = showMillisecond ? 10 : 1000;
        updateRemainingTime(millis);
        timer.start(millis);
    }

    public void updateRemainingTime(long millis) {
        // Negative values clamp to 0; requestLayout is needed because the width can change, e.g.
        // hours going from 100 to 99.
        remainTime = Math.max(0, millis);
        requestLayout();
        invalidate();
    }

    /**
     * Called by the timer at zero.
     */
    public void onTimerFinished() {
        // Zero is shown before the listener runs, so the listener sees the view at its final
        // value.
        updateRemainingTime(0);
        if (onCountdownEndListener != null) {
            onCountdownEndListener.onEnd(this);
        }
    }

    /**
     * Only non-null style fields change anything. Sizes come in sp or dp and are scaled here, e.g.
     * timeTextSize 14 at scaledDensity 3 gives 42px; colours are used as they are.
     */
    public void applyStyle(CountdownStyle style) {
        float sp = getResources().getDisplayMetrics().scaledDensity;
        float dp = getResources().getDisplayMetrics().density;
        if (style.showDay != null) showDay = style.showDay;
        if (style.showHour != null) showHour = style.showHour;
        if (style.showMinute != null) showMinute = style.showMinute;
        if (style.showSecond != null) showSecond = style.showSecond;
        // A change here affects the tick interval only at the next start.
        if (style.showMillisecond != null) showMillisecond = style.showMillisecond;
        if (style.timeTextColor != null) timePaint.setColor(style.timeTextColor);
        if (style.timeTextSize != null) timePaint.setTextSize(style.timeTextSize * sp);
        if (style.timeTextBold != null) timePaint.setFakeBoldText(style.timeTextBold);
        if (style.suffixTextColor != null) suffixPaint.setColor(style.suffixTextColor);
        if (style.suffixTextSize != null) suffixPaint.setTextSize(style.suffixTextSize * sp);
        if (style.suffixTextBold != null) suffixPaint.setFakeBoldText(style.suffixTextBold);
        if (style.prefixText != null) prefixText = style.prefixText;
        if (style.suffixDay != null) suffixDay = style.suffixDay;
        if (style.suffixHour != null) suffixHour = style.suffixHour;
        if (style.suffixMinute != null) suffixMinute = style.suffixMinute;
        if (style.suffixSecond != null) suffixSecond = style.suffixSecond;
        if (style.suffixMillisecond != null) suffixMillisecond = style.suffixMillisecond;
        if (style.suffixMargin != null) suffixMargin = style.suffixMargin * dp;
        if (style.suffixGravity != null) suffixGravity = style.suffixGravity;
        if (style.showTimeBg != null) showTimeBg = style.showTimeBg;
        if (style.timeBgColor != null) bgPaint.setColor(style.timeBgColor);
        if (style.timeBgRadius != null) timeBgRadius = style.timeBgRadius * dp;
        if (style.timeBgSize != null) timeBgSize = style.timeBgSize * dp;
        requestLayout();
        invalidate();
    }

    /**
     * Pairs of (time text, suffix) for the shown units; hours absorb the days when days are hidden.
     */
    private String[][] parts() {
        // Worked example for 90,061,234 ms: day 1, hour 1, minute 1, second 1, and 234 ms shown as
        // 23 hundredths.
        long day = remainTime / 86400000L;
        long hour = remainTime % 86400000L / 3600000L;
        if (!showDay) {
            // With days hidden their hours fold in, so the same value shows hour 25; hidden hours
            // are not folded into minutes.
            hour += day * 24;
        }
        long minute = remainTime % 3600000L / 60000L;
        long second = remainTime % 60000L / 1000L;
        long milli = remainTime % 1000L / 10L;
        java.util.List<String[]> list = new java.util.ArrayList<>();
        // Days are not zero-padded; a unit whose flag is off adds no pair.
        if (showDay) list.add(new String[]{String.valueOf(day), suffixDay});
        if (showHour) list.add(new String[]{two(hour), suffixHour});
        if (showMinute) list.add(new String[]{two(minute), suffixMinute});
        if (showSecond) list.add(new String[]{two(second), suffixSecond});
        if (showMillisecond) list.add(new String[]{two(milli), suffixMillisecond});
        return list.toArray(new String[0][]);
    }

    private static String two(long value) {
        // Pads to two digits only; a value of 100 or more keeps every digit.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private float timeWidth(String text) {
        // With a background, each time box is at least timeBgSize wide, so short numbers sit
        // centred inside it.
        return Math.max(timePaint.measureText(text), showTimeBg ? timeBgSize : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The prefix is measured with the suffix paint because onDraw draws it with that paint.
        float width = suffixPaint.measureText(prefixText);
        for (String[] part : parts()) {
            width += timeWidth(part[0]);
            if (part[1].length() > 0) {
                // Margin is added on both sides, and only around a non-empty suffix, matching the
                // x advances in onDraw.
                width += suffixPaint.measureText(part[1]) + 2 * suffixMargin;
            }
        }
        Paint.FontMetrics fm = timePaint.getFontMetrics();
        // Height covers the time text or the background box; the height of the suffix and prefix
        // text is not included.
        float height = Math.max(fm.descent - fm.ascent, showTimeBg ? timeBgSize : 0);
        // resolveSize keeps the content size unless the parent's spec limits or fixes it.
        setMeasuredDimension(resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(height) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        Paint.FontMetrics tfm = timePaint.getFontMetrics();
        // ascent is negative, so this puts the midpoint of ascent and descent on centerY: ascent
        // -30 and descent 8 give centerY + 11.
        float timeBaseline = centerY - (tfm.ascent + tfm.descent) / 2;
        Paint.FontMetrics sfm = suffixPaint.getFontMetrics();
        // Gravity 0 lines the suffix ascent up with the time ascent (top), 2 shares the time
        // baseline (bottom), and any other value centres the suffix on its own metrics.
        float suffixBaseline = suffixGravity == 0 ? timeBaseline + tfm.ascent - sfm.ascent
                : suffixGravity == 2 ? timeBaseline : centerY - (sfm.ascent + sfm.descent) / 2;
        float x = getPaddingLeft();
        // The prefix uses the suffix paint and baseline, so it follows suffixGravity.
        canvas.drawText(prefixText, x, suffixBaseline, suffixPaint);
        x += suffixPaint.measureText(prefixText);
        for (String[] part : parts()) {
            float w = timeWidth(part[0]);
            if (showTimeBg) {
                // The box is as tall as the text when timeBgSize is smaller, and it is centred on
                // centerY.
                float h = Math.max(timeBgSize, tfm.descent - tfm.ascent);
                rect.set(x, centerY - h / 2, x + w, centerY + h / 2);
                canvas.drawRoundRect(rect, timeBgRadius, timeBgRadius, bgPaint);
            }
            // Centres the digits horizontally inside a box wider than them.
            canvas.drawText(part[0], x + (w - timePaint.measureText(part[0])) / 2, timeBaseline, timePaint);
            x += w;
            if (part[1].length() > 0) {
                x += suffixMargin;
                canvas.drawText(part[1], x, suffixBaseline, suffixPaint);
                x += suffixPaint.measureText(part[1]) + suffixMargin;
            }
        }
    }
}
