/*
 * A mutable set of share settings: compress format and quality, image and link URIs, title,
 * description and pixel size.
 */
package app.sharing;

import android.graphics.Bitmap;
import android.net.Uri;

public final class ShareParams {
    public Bitmap.CompressFormat format;
    public int quality;
    public Uri imageUri;
    public Uri linkUri;
    public String title;
    public String description;
    public int width;
    public int height;
}
