package com.eldetra.app.jf.product.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.GoodDetailModel;

/**
 * Rows of the goods parameter popup: each goods attribute as its name and value.
 */
public class ParamPopAdapter extends BaseQuickAdapter<GoodDetailModel.GoodsAttrBean, BaseViewHolder> {

    public ParamPopAdapter() {
        super(R.layout.param_pop_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodDetailModel.GoodsAttrBean item) {
        helper.setText(R.id.param_pop_adapter_tv_name, item.getName());
        helper.setText(R.id.param_pop_adapter_tv_value, item.getVal());
    }
}
