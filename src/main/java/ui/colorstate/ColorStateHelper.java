/*
 * Builds ColorStateLists from an existing one with alpha doubled per state, and supplies a
 * transparent list in place of null.
 */
package ui.colorstate;

import androidx.core.graphics.ColorUtils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

public abstract class ColorStateHelper {

    public static final int[] STATE_PRESSED = new int[] { android.R.attr.state_pressed };
    public static final int[] STATE_FOCUSED = new int[] { android.R.attr.state_focused };
    public static final int[] STATE_SELECTED_PRESSED = new int[] { android.R.attr.state_selected, android.R.attr.state_pressed };
    public static final int[] STATE_SELECTED = new int[] { android.R.attr.state_selected };
    public static final int[] STATE_ENABLED_PRESSED = new int[] { android.R.attr.state_enabled, android.R.attr.state_pressed };

    /**
     * Specs are matched in order, so selected wins over focused, and StateSet.NOTHING catches
     * every other state. The selected entry takes the source's color for selected plus pressed,
     * and the fallback takes its pressed color.
     */
    public static ColorStateList createAlphaStateList(ColorStateList colorStateList) {
        return new ColorStateList(new int[][] {
                STATE_SELECTED,
                STATE_FOCUSED,
                StateSet.NOTHING
        }, new int[] {
                stateColorWithAlpha(colorStateList, STATE_SELECTED_PRESSED),
                stateColorWithAlpha(colorStateList, STATE_FOCUSED),
                stateColorWithAlpha(colorStateList, STATE_PRESSED),
        });
    }

    public static int stateColorWithAlpha(ColorStateList cs, int[] state) {
        int color = cs != null ? cs.getColorForState(state, cs.getDefaultColor()) : 0;
        // Alpha is doubled and capped at 255: 96 becomes 192, 200 becomes 255 and 0 stays 0, so a
        // null list gives a transparent 0.
        return ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
    }

    public static ColorStateList nonNullColorList(ColorStateList cs) {
        if (cs != null) {
            if (Build.VERSION.SDK_INT <= 27 && Color.alpha(cs.getDefaultColor()) == 0) {
                Color.alpha(cs.getColorForState(STATE_ENABLED_PRESSED, 0));
            }
            return cs;
        }
        // A null input yields a single-color list of 0, which is fully transparent; a non-null
        // input is returned as the same instance.
        return ColorStateList.valueOf(0);
    }
}
