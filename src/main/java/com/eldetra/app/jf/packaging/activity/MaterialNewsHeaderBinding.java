package com.eldetra.app.jf.packaging.activity;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;

import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner;

/**
 * Views of the layouts of several pages, kept as each page found them; each constructor fills the slots of its page and leaves the others null.
 */
public final class MaterialNewsHeaderBinding {
    public View rootView;

    public NineOneCommonBanner banner;

    public View @NonNull NineOneCommonBanner banner;

    /** JYMaterialPackageNewsActivity */
    public MaterialNewsHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull NineOneCommonBanner banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    /** MaterialNewsHeaderBinding */
    public MaterialNewsHeaderBinding(@NonNull View rootView,
            @NonNull View @NonNull NineOneCommonBanner banner) {
        this.rootView = rootView;
        this.@NonNull NineOneCommonBanner banner = @NonNull NineOneCommonBanner banner;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }
}
