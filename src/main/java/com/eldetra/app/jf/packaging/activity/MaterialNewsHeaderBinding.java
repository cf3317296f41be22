package com.eldetra.app.jf.packaging.activity;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;

import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner;

/**
 * Views of a layout, kept as the page found them.
 */
public final class MaterialNewsHeaderBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final NineOneCommonBanner banner;

    public MaterialNewsHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull NineOneCommonBanner banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }
}
