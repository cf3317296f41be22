package com.eldetra.app.jf.camera;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the camera screen; getImageViewMatrix maps the image's pixels to the view, for
 * placing overlays on the image.
 */
public class ImageViewTouch extends AppCompatImageView {
    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Matrix getImageViewMatrix() {
        return new Matrix(getImageMatrix());
    }
}
