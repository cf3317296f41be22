/*
 * Holds the root LinearLayout and the banner of the news page's header, so callers reach them as
 * fields; getRoot returns the root typed as a plain View.
 */
package com.eldetra.app.jf.packaging.activity;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;

import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner;

/**
 * Views of the header of the material package news page.
 */
public final class MaterialNewsHeaderBinding {
    public View rootView;

    public NineOneCommonBanner banner;

    /** JYMaterialPackageNewsActivity */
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
