package app.util;

import static org.junit.Assert.assertEquals;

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
}
