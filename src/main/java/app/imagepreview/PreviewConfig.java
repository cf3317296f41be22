/*
 * Holds the mutable settings for the image preview screen as public fields. These cover the image
 * list, zoom scales, feature switches, animation time, resource ids and the start position.
 * isLoadableAt decides, for one image, whether the preview may load it, based on the image list
 * and on indicatorMode's enum ordinal.
 */
package app.imagepreview;

import kotlin.NoWhenBranchMatchedException;

import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class PreviewConfig
{
    /**
     * Kept weak, so the config does not by itself keep the referenced context from being
     * collected.
     */
    public WeakReference contextRef;
    public ArrayList images;
    public String title;
    public float minScale;
    public float midScale;
    public float maxScale;
    public boolean zoomEnabled;
    public boolean downloadEnabled;
    public boolean showIndicator;
    public int animDuration;
    public boolean finishOnBackPress;
    public CacheFormat indicatorMode;
    public DownloadCallback scaleMode;
    public int layoutRes;
    public int indicatorBgRes;
    public int backIconRes;
    public int downloadIconRes;
    public int placeholderRes;
    public int startPosition;

    /**
     * Returns false at once for an empty list, before any get call. For a non-empty list, index
     * must lie in 0..size-1, or get throws IndexOutOfBoundsException.
     */
    public final boolean isLoadableAt(int index) {
        ArrayList list = this.images;
        if (list.isEmpty()) {
            return false;
        }
        if (StringsKt.equals(((ImageInfo) list.get(index)).getThumbnailUrl(), ((ImageInfo) list.get(index)).getThumbnailUrl(), true)) {
            return false;
        }
        // Decided by enum ordinal: the first three constants give false and the next two give
        // true; any constant added later throws NoWhenBranchMatchedException until it is listed here.
        switch (this.indicatorMode.ordinal()) {
            case 0:
            case 1:
            case 2:
                return false;
            case 3:
            case 4:
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
