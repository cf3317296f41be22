package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtilsTest {

    /** At density 3 (xxhdpi) 10dp is 30 pixels. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpToPxMultipliesByTheDensity() {
        assertEquals(30, CommonUtils.INSTANCE.dpToPx(RuntimeEnvironment.getApplication(), 10f));
    }

    /** A decimal with a fractional part is a number, as is a whole one; two points or a word are not. */
    @Test
    public void aDecimalWithAFractionIsANumber() {
        assertTrue(CommonUtils.INSTANCE.isDecimalNumber("12.50"));
        assertTrue(CommonUtils.INSTANCE.isDecimalNumber("-3"));
        assertFalse(CommonUtils.INSTANCE.isDecimalNumber("1.2.3"));
        assertFalse(CommonUtils.INSTANCE.isDecimalNumber("abc"));
    }
}
