/*
 * Bundles eight views of one layout into final fields that the constructor sets once and that
 * never change afterwards; getRoot hands back the root view.
 */
package app.binding2;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;


/**
 * Views of a layout, kept as the page found them.
 */
public final class GoodsMsBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final CardView actionButton;

    @NonNull
    public final View layout;

    @NonNull
    public final TextView myAccountBanner;

    /**
     * Once a ViewStub is inflated, Android removes it from its parent. After that, this field
     * refers to a view that is no longer on screen, not to the view it was inflated into.
     */
    @NonNull
    public final ViewStub stub;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView refundAmount;

    public GoodsMsBinding(@NonNull View rootView,
            @NonNull CardView actionButton,
            @NonNull View layout,
            @NonNull TextView myAccountBanner,
            @NonNull ViewStub stub,
            @NonNull TextView text1,
            @NonNull TextView text2,
            @NonNull TextView refundAmount) {
        // Arguments are stored as given. The @NonNull marks are not checked at runtime, so a null
        // passed in here stays null.
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.layout = layout;
        this.myAccountBanner = myAccountBanner;
        this.stub = stub;
        this.text1 = text1;
        this.text2 = text2;
        this.refundAmount = refundAmount;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }
}
