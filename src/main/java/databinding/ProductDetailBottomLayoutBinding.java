/*
 * Binds an existing view tree of the bottom web layout and has no inflate method;
 * FragmentGoodsDetailBinding.bind calls bind on its included web view. bind requires a
 * LinearLayout root with a child ItemWebView whose id is webView.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.ItemWebView;

/**
 * View binding of res/layout/product_detail_bottom_layout.xml, the goods detail's web part.
 */
public final class ProductDetailBottomLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ItemWebView webView;

    private ProductDetailBottomLayoutBinding(@NonNull LinearLayout rootView, @NonNull ItemWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductDetailBottomLayoutBinding bind(@NonNull View rootView) {
        // There is only one lookup, so the id is used directly and no labelled block is needed;
        // the throw names R.id.webView.
        ItemWebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.webView)));
        }
        // A root of another class fails this cast with ClassCastException.
        return new ProductDetailBottomLayoutBinding((LinearLayout) rootView, webView);
    }
}
