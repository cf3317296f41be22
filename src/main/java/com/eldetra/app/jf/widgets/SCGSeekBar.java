package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar of the camera and sticker screens (filter strength, brightness).
 */
public class SCGSeekBar extends AppCompatSeekBar {
    public SCGSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
