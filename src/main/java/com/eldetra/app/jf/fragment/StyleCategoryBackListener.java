/*
 * Click listener whose every click calls finish on its style category fragment, closing that
 * screen.
 */
package com.eldetra.app.jf.fragment;

import android.view.View;

public final class StyleCategoryBackListener implements View.OnClickListener {

    public final StyleCategoryFragment fragment;

    public StyleCategoryBackListener(StyleCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.finish();
    }
}
