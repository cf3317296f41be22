/*
 * Glide target that puts a loaded bitmap into a tab child view's loadView, and puts the supplied
 * drawable there when the load is cleared.
 */
package app.ui.tabs;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.eldetra.app.jf.main.widgets.tablayout.JYTabChildrenView;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class TabImageTarget extends CustomTarget {
    public final int position;
    public final JYTabChildrenView view;

    public TabImageTarget(JYTabChildrenView view, int i) {
        this.position = i;
        this.view = view;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // Clearing replaces the bitmap the image view last received with the given placeholder,
        // which may be null.
        int i = this.position;
        this.view.binding.loadView.setImageDrawable(drawable);
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        // The position makes no difference to the result: every branch, including the default,
        // casts the resource and sets it on the same view in the same way.
        switch (this.position) {
            case 0:
                // The resource is cast to Bitmap, so the request must load a bitmap; a drawable or
                // any other type throws ClassCastException here.
                Bitmap bitmap = (Bitmap) obj;
                JYTabChildrenView tabView = this.view;
                tabView.binding.loadView.setImageBitmap(bitmap);
                return;
            case 1:
                Bitmap bitmap2 = (Bitmap) obj;
                JYTabChildrenView tabView2 = this.view;
                tabView2.binding.loadView.setImageBitmap(bitmap2);
                return;
            case 2:
                Bitmap bitmap3 = (Bitmap) obj;
                JYTabChildrenView tabView3 = this.view;
                tabView3.binding.loadView.setImageBitmap(bitmap3);
                return;
            default:
                Bitmap bitmap4 = (Bitmap) obj;
                JYTabChildrenView tabView4 = this.view;
                tabView4.binding.loadView.setImageBitmap(bitmap4);
                return;
        }
    }

    private final void showErrorDrawable(Drawable drawable) {
    }

    private final void showFallbackDrawable(Drawable drawable) {
    }

    private final void showLoadingDrawable(Drawable drawable) {
    }

    private final void showPlaceholder(Drawable drawable) {
    }
}
