/*
 * Binds each EvaluateBean into the item_product_evaluate layout. BaseQuickAdapter calls convert
 * once for every row it shows, including recycled rows, so every field is set on each bind. The
 * avatar is loaded through ImageLoader and the four texts come straight from the bean's getters.
 */
package com.eldetra.app.jf.product.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.EvaluateBean;

import image.ImageLoader;

/**
 * One row per goods evaluation: the buyer's avatar and name, the date, the spec bought and the
 * text.
 */
public class ProductEvaluateAdapter extends BaseQuickAdapter<EvaluateBean, BaseViewHolder> {

    public ProductEvaluateAdapter() {
        super(R.layout.item_product_evaluate);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateBean item) {
        // getView is cast to ImageView because ImageLoader.load takes the target view.
        ImageLoader.load(item.getAvatar(), (ImageView) helper.getView(R.id.item_product_evaluate_avatar));
        helper.setText(R.id.item_product_evaluate_nickname, item.getNickname());
        helper.setText(R.id.item_product_evaluate_date, item.getCreated_date());
        helper.setText(R.id.item_product_evaluate_spec, item.getSpec_name());
        helper.setText(R.id.item_product_evaluate_content, item.getContent());
    }
}
