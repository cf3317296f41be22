/*
 * Paints a speech-bubble background behind a RelativeLayout's children: a rounded rectangle inset
 * by the bubble padding, merged with a triangular leg that points down out of its bottom edge. The
 * constructor lets styled attributes override padding, shadow color, leg half-base, stroke width
 * and corner radius. It then sets up a shadowed fill paint and a gradient paint, builds the leg
 * triangle once from the padding, and pads the layout by the same amount so children sit inside
 * the bubble. onDraw rebuilds the bubble path from the canvas size on each pass, fills it, then
 * draws it again slightly shrunk with the gradient paint.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.eldetra.app.jf.R;

/**
 * 说明：  可以用来封装弹出框。
 */
public class BubbleTextView extends RelativeLayout {

    public final Path bubblePath = new Path();                                              // 气泡路径
    public final Path legPath = new Path();                                                 // 气泡腿路径
    public final Paint fillPaint = new Paint(Paint.DITHER_FLAG);                            // 气泡画笔

    public final float legRatio = 0.75f;                                                    // 气泡腿位置比率
    public Paint gradientPaint = null;                                                      // 气泡渐变画笔

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //布局参数设为MATCH_PARENT
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.bubble);
            try {
                // These attributes are written into this bubble's own fields and read again in
                // onDraw.
                bubblePadding = a.getDimensionPixelSize(R.styleable.bubble_bubble_padding,
                        bubblePadding);
                shadowColor = a.getInt(R.styleable.bubble_bubble_shadowColor,
                        shadowColor);
                halfBaseOfLeg = a.getDimensionPixelSize(R.styleable.bubble_bubble_halfBaseOfLeg,
                        halfBaseOfLeg);
                // Recomputed here because the field initializer ran with the defaults: 30 + 30 =
                // 60.
                bubbleOffset = bubblePadding + halfBaseOfLeg;
                strokeWidth = a.getFloat(R.styleable.bubble_bbstrokeWidth,
                        strokeWidth);
                cornerRadius = a.getFloat(R.styleable.bubble_bubble_cornerRadius,
                        cornerRadius);
            } finally {
                if (a != null)
                    a.recycle();
            }
        }
        fillPaint.setColor(shadowColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.BUTT);
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setStrokeJoin(Paint.Join.MITER);
        // The corner effect rounds every corner of the filled path with radius cornerRadius,
        // including the leg's tip and base corners.
        fillPaint.setPathEffect(new CornerPathEffect(cornerRadius));

        // A software layer is used because Paint shadow layers on non-text drawing are not
        // rendered under hardware acceleration on older Android versions.
        setLayerType(View.LAYER_TYPE_SOFTWARE, fillPaint);            //设置文本以下所有的内容使用的软件填充的方式


        //渐变的边框
        gradientPaint = new Paint(fillPaint);
        // gradientPaint is a copy of fillPaint taken before setShadowLayer runs below, so it
        // carries no shadow.
        gradientPaint.setColor(Color.parseColor("#7f7f7f"));
        gradientPaint.setShader(new LinearGradient(100.0f, 0, 100.0f, 200.0f, Color.parseColor("#7f7f7f"),
                Color.parseColor("#7f7f7f"), Shader.TileMode.CLAMP));
        // Keeps the software layer but makes gradientPaint the layer's paint in place of
        // fillPaint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, gradientPaint);

        //添加阴影
        fillPaint.setShadowLayer(2.0f, 2.0f, 5.0f, shadowColor);

        //绘制气泡腿的三角形
        legPath.moveTo(0, 0);
        // With the default padding of 30 the triangle is (0,0), (45,-20), (45,20): a tip at the
        // origin and a 40-pixel base 45 pixels to its right.
        legPath.lineTo(bubblePadding * 1.5f, -bubblePadding / 1.5f);
        legPath.lineTo(bubblePadding * 1.5f, bubblePadding / 1.5f);
        legPath.close();

        setPadding(bubblePadding, bubblePadding, bubblePadding, bubblePadding);
        setWillNotDraw(false);                  // onDraw paints the bubble: a layout without a background is skipped otherwise

    }

    /**
     * Field initializers run before the constructor's body, even though they are declared after
     * it.
     */
    public int bubblePadding = 30;// 气泡内边距
    public int halfBaseOfLeg = 30;// 气泡腿底边的一半

    public float bubbleOffset = bubblePadding + halfBaseOfLeg;

    public int shadowColor = Color.parseColor("#7f7f7f");

    public float strokeWidth = 2;
    public float cornerRadius = 8.0f;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public final void onDraw(Canvas canvas) {

        final float width = canvas.getWidth();
        final float height = canvas.getHeight();

        // The path is reused across passes; the rewind below clears the previous pass's shapes so
        // the rectangle and leg do not pile up.
        Path bubblePath = this.bubblePath;
        // Draw the path
        bubblePath.rewind();
        bubblePath.addRoundRect(new RectF(bubblePadding, bubblePadding, width - bubblePadding,
                height - bubblePadding), cornerRadius, cornerRadius, Path.Direction.CW);

        Path legPath = this.legPath;
        // Set position of leg
        final float legOffset = Math.max(legRatio, bubbleOffset);
        final float legY = Math.min(legOffset, height - bubbleOffset);
        // The matrix rotates the leg 270 degrees, mapping (x, y) to (y, -x), then moves its tip to
        // (500, height): with padding 30 the base runs from (480, height-45) to (520, height-45),
        // 15 pixels inside the rectangle's bottom at height-30.
        final Matrix shift = new Matrix();
        final float legX = Math.min(legOffset, width - bubbleOffset);
        // Translate leg
        shift.postRotate(270f);
        shift.postTranslate(500f, height);//横向位置写死为500
        // Added into the same path so rectangle and leg are filled as one shape and share one
        // shadow.
        bubblePath.addPath(legPath, shift);

        // Draw background
        canvas.drawPath(bubblePath, fillPaint);

        //按描边宽度缩放
        float ratio1 = (width - strokeWidth) / width;
        float ratio2 = (height - strokeWidth) / height;
        final float scaleX = ratio1;
        final float scaleY = ratio2;
        final float xRatio = 2f;
        final float yRatio = 2f;
        final float xPivot = width / xRatio;
        final float yPivot = height / yRatio;
        // Shrinks the second pass about the center by the stroke width: a 400-pixel-wide canvas
        // with stroke 2 scales by 398/400, so the gradient copy ends about 1 pixel short of the
        // fill on each side.
        canvas.scale(scaleX, scaleY, xPivot, yPivot);
        // Cover gradient
        canvas.drawPath(bubblePath, gradientPaint);


    }
}
