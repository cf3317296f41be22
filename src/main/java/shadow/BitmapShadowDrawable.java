package shadow;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap drawn over its own shadow: shadowBitmap (the bitmap's alpha, blurred by the caller) is
 * drawn first, moved by shadowDx/shadowDy, when drawShadow is on; shadowPadding is the room the
 * shadow takes around the bitmap.
 */
public class BitmapShadowDrawable extends BitmapDrawable {
    public float shadowDx;
    public float shadowDy;
    public boolean drawShadow;
    public Rect shadowPadding = new Rect();
    public Bitmap shadowBitmap;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BitmapShadowDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
        shadowPaint.setColor(0x66000000);
    }

    @Override
    public boolean getPadding(Rect padding) {
        padding.set(shadowPadding);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawShadow && shadowBitmap != null) {
            Rect bounds = getBounds();
            canvas.drawBitmap(shadowBitmap, bounds.left + shadowDx, bounds.top + shadowDy, shadowPaint);
        }
        super.draw(canvas);
    }
}
