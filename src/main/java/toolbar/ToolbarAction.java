package toolbar;

import android.view.View;

/**
 * One toolbar button a fragment hands to setHomeAction or addRightAction: its icon (0 for none),
 * its title and text, and what a tap does.
 */
public interface ToolbarAction extends View.OnClickListener {
    int getDrawable();

    String getTitle();

    String getText();
}
