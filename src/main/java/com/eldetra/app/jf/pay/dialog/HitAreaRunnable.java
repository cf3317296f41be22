/*
 * Runs one of two deferred tasks, chosen by which constructor built it. The ImageView form widens
 * the image's touch area on its parent view. The AssetFileOpener form forwards value and payload
 * to the opener's callback.
 */
package com.eldetra.app.jf.pay.dialog;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;

import java.io.Serializable;

import app.io2.AssetFileOpener;
import app.io2.EventCallback;

public final class HitAreaRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;
    public final int value;

    public HitAreaRunnable(ImageView imageView, int i, View view) {
        this.mode = 0;
        this.target = imageView;
        this.value = i;
        this.payload = view;
    }

    public HitAreaRunnable(AssetFileOpener assetFile, int i, Serializable serializable) {
        this.mode = 1;
        this.target = assetFile;
        this.value = i;
        this.payload = serializable;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ImageView $btnClose = (ImageView) this.target;
                int $dp = this.value;
                View $parent = (View) this.payload;
                Rect area = new Rect();
                // getHitRect reads the current laid-out bounds, so the result only means something
                // after layout. value is added as pixels, so a rect of (100,100,148,148) with 20
                // becomes (80,80,168,168).
                $btnClose.getHitRect(area);
                area.left -= $dp;
                area.top -= $dp;
                area.right += $dp;
                area.bottom += $dp;
                // A parent holds one TouchDelegate, so this replaces any delegate set on it
                // before.
                $parent.setTouchDelegate(new TouchDelegate(area, $btnClose));
                return;
            default:
                AssetFileOpener opener = (AssetFileOpener) this.target;
                // The opener's callback field must be an EventCallback, or this cast throws.
                EventCallback callback = (EventCallback) opener.callback;
                int name = this.value;
                Serializable file = (Serializable) this.payload;
                Object data = file;
                callback.onEvent(name, (Serializable) data);
                return;
        }
    }
}
