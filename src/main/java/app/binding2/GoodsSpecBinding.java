/*
 * Keeps eight views of one layout in final fields that the constructor assigns once. It has no
 * separate root field and no getRoot, so a caller that needs the layout's root must hold that
 * reference itself.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.evvevik.app.framework.widgets.FlowLayout;

/**
 * Views of a layout, kept as the page found them.
 */
public final class GoodsSpecBinding {
    /**
     * Typed as the FlowLayout widget from the app's widget package rather than a platform view, so
     * this class depends on that widget class being present.
     */
    @NonNull
    public final FlowLayout goodsDetailFragmentFlowProductDetailServicePromise;

    @NonNull
    public final LinearLayout goodsDetailFragmentLlNeedInfo;

    /**
     * goodsDetailFragmentLlParam and goodsDetailFragmentTvParam are two distinct fields, one a
     * LinearLayout and one a TextView, and nothing here links them.
     */
    @NonNull
    public final LinearLayout goodsDetailFragmentLlParam;

    @NonNull
    public final LinearLayout goodsDetailFragmentLlSelect;

    @NonNull
    public final TextView goodsDetailFragmentTvParam;

    @NonNull
    public final TextView goodsDetailFragmentTvSpecNum;

    @NonNull
    public final LinearLayout guidWebPage;

    @NonNull
    public final LinearLayout imgGroup;

    public GoodsSpecBinding(@NonNull FlowLayout goodsDetailFragmentFlowProductDetailServicePromise,
            @NonNull LinearLayout goodsDetailFragmentLlNeedInfo,
            @NonNull LinearLayout goodsDetailFragmentLlParam,
            @NonNull LinearLayout goodsDetailFragmentLlSelect,
            @NonNull TextView goodsDetailFragmentTvParam,
            @NonNull TextView goodsDetailFragmentTvSpecNum,
            @NonNull LinearLayout guidWebPage,
            @NonNull LinearLayout imgGroup) {
        // The constructor only copies references. It does not check that the views are non-null or
        // that they belong to the same inflated layout.
        this.goodsDetailFragmentFlowProductDetailServicePromise = goodsDetailFragmentFlowProductDetailServicePromise;
        this.goodsDetailFragmentLlNeedInfo = goodsDetailFragmentLlNeedInfo;
        this.goodsDetailFragmentLlParam = goodsDetailFragmentLlParam;
        this.goodsDetailFragmentLlSelect = goodsDetailFragmentLlSelect;
        this.goodsDetailFragmentTvParam = goodsDetailFragmentTvParam;
        this.goodsDetailFragmentTvSpecNum = goodsDetailFragmentTvSpecNum;
        this.guidWebPage = guidWebPage;
        // imgGroup is a LinearLayout like three other fields, so if the caller swaps any two of
        // those arguments, the code still compiles and silently stores the wrong views.
        this.imgGroup = imgGroup;
    }
}
