/*
 * Plain holder of public view fields for a product row: three image views, plus text views for
 * name, price, market price and count.
 */
package com.eldetra.app.jf.fragment;

import android.widget.ImageView;
import android.widget.TextView;

public final class ProductItemHolder {

    public ImageView coverImage;
    public ImageView flagImage;
    public ImageView badgeImage;

    public TextView nameText;

    public TextView priceText;
    public TextView marketPriceText;
    public TextView countText;
}
