/*
 * Holds view references for three page layouts in one class, with one constructor per layout. Each
 * constructor copies its six arguments into its own group of public fields and leaves the other
 * groups null, so a caller should read only the group its constructor filled. The fields are not
 * final, so any code holding the object can replace a view later, and getRoot returns whatever
 * rootView holds at the time of the call.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.widgets.JYLoadingView;
import com.eldetra.app.jf.widgets.JYTitleBar;

/**
 * Views of the layouts of several pages, kept as each page found them; each constructor fills the slots of its page and leaves the others null.
 */
public final class FreightInterceptionBinding {
    /**
     * Set by the first two constructors; the constructor that takes storeLayout never assigns it.
     */
    public LinearLayout rootView;

    /**
     * back through submitArea are set only by the constructor whose second argument is an
     * ImageView.
     */
    public ImageView back;

    public ImageView bgImg;

    public LinearLayout group;

    public TextView monthNavigationNext;

    public TextView submitArea;

    /**
     * confirmButton through titleBar are set only by the constructor whose second argument is a
     * Button.
     */
    public Button confirmButton;

    public EditText nameInput;

    public EditText phoneInput;

    public JYLoadingView loadingView;

    public JYTitleBar titleBar;

    /**
     * storeLayout through youxuanText are set only by the constructor whose second argument is a
     * RecyclerView.
     */
    public LinearLayout storeLayout;

    public RecyclerView recyclerView;

    public TextView goodsNameText;

    public TextView hitText;

    public TextView storeNameText;

    public TextView youxuanText;

    /** VerifyFragment */
    public FreightInterceptionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView back,
            @NonNull ImageView bgImg,
            @NonNull LinearLayout group,
            @NonNull TextView monthNavigationNext,
            @NonNull TextView submitArea) {
        this.rootView = rootView;
        this.back = back;
        this.bgImg = bgImg;
        this.group = group;
        this.monthNavigationNext = monthNavigationNext;
        this.submitArea = submitArea;
    }

    /** JYEditorPlaceOrderActivity */
    public FreightInterceptionBinding(@NonNull LinearLayout rootView,
            @NonNull Button confirmButton,
            @NonNull EditText nameInput,
            @NonNull EditText phoneInput,
            @NonNull JYLoadingView loadingView,
            @NonNull JYTitleBar titleBar) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.loadingView = loadingView;
        this.titleBar = titleBar;
    }

    /** GoodsCategoryFragment */
    public FreightInterceptionBinding(@NonNull LinearLayout storeLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView goodsNameText,
            @NonNull TextView hitText,
            @NonNull TextView storeNameText,
            @NonNull TextView youxuanText) {
        // All three constructors take a LinearLayout first and six arguments in all, so Java picks
        // among them by the second argument's type: ImageView, Button or RecyclerView.
        this.storeLayout = storeLayout;
        this.recyclerView = recyclerView;
        this.goodsNameText = goodsNameText;
        this.hitText = hitText;
        this.storeNameText = storeNameText;
        this.youxuanText = youxuanText;
    }

    /**
     * Returns the current rootView reference and creates or looks up nothing.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
