/*
 * Item click listener for an adapter view of FacGoodModel rows. It reads the tapped item and, if
 * it is not null, opens product details for its goods id.
 */
package com.eldetra.app.jf.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.eldetra.app.jf.model.FacGoodModel;

public final class ProductItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        final FacGoodModel item = (FacGoodModel) parent.getItemAtPosition(position);
        if (item != null) {
            ProductDetailNewFragment.launch(view.getContext(), item.getGoodsId());
        }
    }
}
