package com.eldetra.app.jf.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.eldetra.app.jf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The bubble is a layout without a background that paints its shape itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BubbleTextViewTest {

    /** Its onDraw runs: a layout with no background is otherwise skipped when drawn. */
    @Test
    public void drawsItsBubble() {
        assertFalse(new BubbleTextView(RuntimeEnvironment.getApplication()).willNotDraw());
    }

    /** A bubble with a 10 px padding still paints its body from 10 px in after a second one is made with 60 px. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachBubbleKeepsItsOwnPadding() {
        Application app = RuntimeEnvironment.getApplication();
        BubbleTextView narrow = new BubbleTextView(app,
                Robolectric.buildAttributeSet().addAttribute(R.attr.bubble_padding, "10px").build());
        new BubbleTextView(app, Robolectric.buildAttributeSet().addAttribute(R.attr.bubble_padding, "60px").build());
        Bitmap drawn = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        narrow.draw(new Canvas(drawn));
        assertNotEquals(0, Color.alpha(drawn.getPixel(30, 100)));
    }
}
