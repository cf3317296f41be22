/*
 * Draws a boxed PIN entry over a numeric EditText. The constructor reads styled attributes, with
 * defaults scaled by screen density, limits input to passwordNumber digits, and removes the stock
 * background and cursor. onTextChanged calls the listener once the text reaches passwordNumber
 * characters and asks for a redraw. onDraw paints the frame, the cell dividers and one dot for
 * each character typed.
 */
package com.eldetra.app.jf.pay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.eldetra.app.jf.R;

/**
 * Payment password box: passwordNumber cells in a rounded frame, one dot per digit typed. When
 * the last cell is filled the PasswordFullListener gets the password.
 */
public class PasswordEditText extends AppCompatEditText {
    public interface PasswordFullListener {
        void passwordFull(String password);
    }

    /**
     * bgPaint is set to stroke below and draws only the frame's outline. linePaint draws the
     * dividers, and dotPaint keeps the default fill style for solid dots.
     */
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by each onDraw call instead of building a new rect every frame.
     */
    private final RectF rect = new RectF();
    private final int passwordNumber;
    private final float bgCorner;
    private final float bgSize;
    private final float passwordRadius;
    private PasswordFullListener listener;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText);
        bgPaint.setColor(ta.getColor(R.styleable.PasswordEditText_PassbgColor, Color.parseColor("#D1D2D6")));
        bgCorner = ta.getDimension(R.styleable.PasswordEditText_bgCorner, 3 * density);
        bgSize = ta.getDimension(R.styleable.PasswordEditText_bgSize, density);
        linePaint.setColor(ta.getColor(R.styleable.PasswordEditText_divisionLineColor, Color.parseColor("#D1D2D6")));
        linePaint.setStrokeWidth(ta.getDimension(R.styleable.PasswordEditText_divisionLineSize, density));
        dotPaint.setColor(ta.getColor(R.styleable.PasswordEditText_passwordColor, Color.BLACK));
        passwordNumber = ta.getInt(R.styleable.PasswordEditText_passwordNumber, 6);
        passwordRadius = ta.getDimension(R.styleable.PasswordEditText_passwordRadius, 4 * density);
        // All attribute reads come before recycle, because the TypedArray cannot be read after it.
        ta.recycle();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(bgSize);
        // With no background and onDraw not calling super, the digits themselves never show; only
        // the frame, dividers and dots are drawn.
        setBackground(null);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Text can never be longer than passwordNumber, so the dot loop in onDraw stays inside the
        // cells. The listener fires again whenever the length returns to exactly passwordNumber,
        // for example after the last digit is deleted and typed again.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordNumber)});
    }

    public void setOnPasswordFullListener(PasswordFullListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The constructor of the base class sets text before passwordNumber is read.
        if (passwordNumber > 0 && text.length() == passwordNumber && listener != null) {
            listener.passwordFull(text.toString());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so moving the rect in by half the stroke width keeps
        // the whole frame inside the view; a bgSize of 3 px moves it in by 1.5 px.
        float half = bgSize / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(rect, bgCorner, bgCorner, bgPaint);
        // For a width of 600 and 6 cells, each cell is 100 wide, dividers fall at x = 100 to 500
        // (five lines), and dot i is centred at 100 * i + 50.
        float cellWidth = (float) getWidth() / passwordNumber;
        for (int i = 1; i < passwordNumber; i++) {
            canvas.drawLine(cellWidth * i, 0, cellWidth * i, getHeight(), linePaint);
        }
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(cellWidth * i + cellWidth / 2, getHeight() / 2f, passwordRadius, dotPaint);
        }
    }
}
