package com.eldetra.app.jf.widgets;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The bubble is a layout without a background that paints its shape itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BubbleTextViewTest {

    /** Its onDraw runs: a layout with no background is otherwise skipped when drawn. */
    @Test
    public void drawsItsBubble() {
        assertFalse(new BubbleTextView(RuntimeEnvironment.getApplication()).willNotDraw());
    }
}
