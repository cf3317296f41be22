package font;

import android.graphics.Typeface;

/**
 * Told when a font has loaded, to put the typeface on what shows the text.
 */
public interface TypefaceCallback {
    void applyTypeface(Typeface typeface);
}
