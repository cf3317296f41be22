// Stand-in for the Umeng share SDK (com.umeng.socialize.media.UMImage): an image to share, from a URL/path, a resource or a file.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage extends BaseMediaObject {
    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, File file) {
        this.url = file == null ? null : file.getAbsolutePath();
    }
}
