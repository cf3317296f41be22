// Stand-in for the sticker library's control icon (com.xiaopo.flying, not served by a registry):
// the icon the app hands to StickerView with its event. StickerView here scales a sticker with two
// fingers and draws no control icons, so the drawable and corner are not kept.
package sticker;

import android.graphics.drawable.Drawable;

public class StickerIcon {
    public Object iconEvent;

    public StickerIcon(Drawable drawable, int gravity) {
    }
}
