/*
 * Click listener that closes its label-set fragment by calling the fragment's finish method on
 * every click.
 */
package com.eldetra.app.jf.fragment;

import android.view.View;

public final class LabelSetBackListener implements View.OnClickListener{

    public final LabelSetFragmentV466 fragment;

    public LabelSetBackListener(LabelSetFragmentV466 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
