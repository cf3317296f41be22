/*
 * Builds one shared PreviewConfig with fixed defaults when the class is first initialized. It
 * exposes that config through a static field.
 */
package app.imagepreview;

import com.eldetra.app.jf.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class PreviewDefaults
{
    /**
     * There is one instance for the whole process. Its fields stay writable, so any change is seen
     * by every reader, such as PreviewBackClickListener checking finishOnBackPress.
     */
    public static final PreviewConfig defaults;

    static {
        PreviewConfig holder = new PreviewConfig();
        // Starts with a weak reference that holds no object, so the default config holds no
        // context.
        holder.contextRef = new WeakReference(null);
        holder.images = new ArrayList();
        holder.title = "";
        holder.minScale = 1.0F;
        // The zoom steps run from 1x at rest to 3x at the middle step and 5x at the top.
        holder.midScale = 3.0F;
        holder.maxScale = 5.0F;
        holder.zoomEnabled = true;
        holder.downloadEnabled = true;
        holder.showIndicator = true;
        holder.animDuration = 200;
        holder.finishOnBackPress = true;
        holder.indicatorMode = CacheFormat.Auto;
        holder.scaleMode = DownloadCallback.Default;
        holder.layoutRes = R.layout.activity_big_image_preview;
        holder.indicatorBgRes = R.drawable.shape_indicator_bg;
        holder.backIconRes = R.drawable.ic_arrow_back_white;
        holder.downloadIconRes = R.drawable.icon_download_new;
        holder.placeholderRes = R.drawable.default_recommend_goods;
        // -1 is outside every valid list index.
        holder.startPosition = -1;
        defaults = holder;
    }
}
