// Stand-in for the sticker library's control icon (com.xiaopo.flying, not served by a registry):
// the drawable shown at one corner (gravity) of the selected sticker and the event it fires.
package sticker;

import android.graphics.drawable.Drawable;

public class StickerIcon {
    public final Drawable drawable;
    public final int gravity;
    public Object iconEvent;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }
}
