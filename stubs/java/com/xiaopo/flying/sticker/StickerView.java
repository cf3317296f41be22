// Stand-in for StickerView (com.xiaopo.flying.sticker), which no registry serves, with the member names the
// app uses: a view over which stickers are laid (a(sticker): added at the centre, scaled to fit), moved
// with one finger and scaled with two; h() renders the view with its stickers into a bitmap. z keeps the
// stickers inside the view; A is the listener of sticker operations. No control icons are drawn: setIcons
// keeps none, as two fingers do the scaling the app's one icon (scale) would.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    public boolean z;
    public Object A;
    private final List<Sticker> stickers = new ArrayList<>();
    private Sticker current;
    private float lastX;
    private float lastY;
    private float lastSpan;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setIcons(List<?> icons) {
    }

    /** Adds a sticker at the centre, scaled down to fit the view. */
    public void a(Sticker sticker) {
        Drawable drawable = sticker.getDrawable();
        float width = Math.max(1, drawable.getIntrinsicWidth());
        float height = Math.max(1, drawable.getIntrinsicHeight());
        float scale = Math.min(1f, Math.min(getWidth() / 2f / width, getHeight() / 2f / height));
        if (scale <= 0) {
            scale = 1f;
        }
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - width * scale) / 2, (getHeight() - height * scale) / 2);
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    /** The view with its stickers as a bitmap. */
    public Bitmap h() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (current == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float newSpan = span(event);
                    if (lastSpan > 0) {
                        float factor = newSpan / lastSpan;
                        current.matrix.postScale(factor, factor, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    }
                    lastSpan = newSpan;
                } else {
                    current.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                if (z) {
                    keepInside(current);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private void keepInside(Sticker sticker) {
        Drawable drawable = sticker.getDrawable();
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        sticker.matrix.mapRect(bounds);
        float dx = bounds.left < 0 ? -bounds.left : (bounds.right > getWidth() ? getWidth() - bounds.right : 0);
        float dy = bounds.top < 0 ? -bounds.top : (bounds.bottom > getHeight() ? getHeight() - bounds.bottom : 0);
        sticker.matrix.postTranslate(dx, dy);
    }
}
