/*
 * Recycler view holder for a goods item: a click reads the GoodDetailModel stored as the clicked
 * view's tag and opens the product detail screen for its goods id. The constructor leaves every
 * view field unset.
 */
package com.eldetra.app.jf.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.model.GoodDetailModel;

public final class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView icon;
    public TextView name;
    public TextView price;
    public View container;
    public View badge;
    public View mainView;

    public GoodsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views without a tag are ignored; a tag of any other type throws ClassCastException.
        if (tag != null) {
            GoodDetailModel goodDetailModel = (GoodDetailModel) tag;
            ProductDetailNewFragment.launch(v.getContext(), goodDetailModel.getGoodsid());
        }
    }
}
