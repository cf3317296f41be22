/*
 * Binds a list of specification options. Each row has a choose icon, a name, a per-item price, an
 * optional level icon and a message box that is visible only while the option is selected. The
 * row's place in the data picks its background: the first-row shape, the last-row shape with a
 * 10dp bottom margin on the input, or plain white. Each bind removes the TextWatcher kept in the
 * EditText's tag, then loads the item's message. It then attaches a fresh InputWatcher for this
 * item and stores it in the tag, so text changes reach only the watcher built for the item now
 * shown.
 */
package com.eldetra.app.jf.adapter.newConfirmOrder;

import androidx.core.content.ContextCompat;

import app.listener3.InputWatcher;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.newConfirmOrder.bean.EditSizeBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util3.DeviceUtils;

public class NewChangeSpecAdapter extends BaseQuickAdapter<EditSizeBean, BaseViewHolder> {

    public NewChangeSpecAdapter() {
        super(R.layout.new_change_spec_adapter, null);
    }


    @Override
    public final void convert(BaseViewHolder helper, EditSizeBean item) {

        // getAdapterPosition is -1 when the holder has no position, and only then is the header
        // count left unsubtracted; with one header, adapter position 1 becomes index 0.
        int index = helper.getAdapterPosition();
        if (index != -1) {
            index -= getHeaderLayoutCount();
        }
        helper.addOnClickListener(R.id.new_change_spec_adapter_iv_choose);
        ImageView ivChoose = helper.getView(R.id.new_change_spec_adapter_iv_choose);
        EditText etInput = helper.getView(R.id.new_change_spec_et_item_message);

        ViewGroup.LayoutParams layoutParams = etInput.getLayoutParams();
        // The cast requires the EditText's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
        // A one-item list takes this branch, so its single row gets the first-row shape and no
        // margin, never the last-row shape.
        if (index == 0) {
            helper.setBackgroundRes(R.id.new_change_spec_adapter_ll_root_container,
                    R.drawable.new_change_spec_adapte_item_first_bg_shape);
            linearParams.bottomMargin = 0;
        } else if (getData().size() != 0 && index == getData().size() - 1) {
            helper.setBackgroundRes(R.id.new_change_spec_adapter_ll_root_container,
                    R.drawable.new_change_spec_adapte_item_last_bg_shape);
            linearParams.bottomMargin = DeviceUtils.dpToPx(10, mContext);
        } else {
            helper.setBackgroundColor(R.id.new_change_spec_adapter_ll_root_container,
                    ContextCompat.getColor(mContext, com.evvevik.app.framework.R.color.white));
            // The margin is reset because a recycled row may still carry the last-row margin;
            // setLayoutParams below applies the change.
            linearParams.bottomMargin = 0;
        }
        etInput.setLayoutParams(linearParams);

        if (item.isSelected()) {
            ivChoose.setSelected(true);
            etInput.setVisibility(View.VISIBLE);
        } else {
            ivChoose.setSelected(false);
            etInput.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getEs_name())) {
            helper.setText(R.id.new_change_spec_adapter_tv_name, item.getEs_name());
        } else {
            helper.setText(R.id.new_change_spec_adapter_tv_name, "");
        }
        if (!TextUtils.isEmpty(item.getEs_price())) {
            // E.g. price "12.5" is shown as "￥12.5/件".
            helper.setText(R.id.new_change_spec_adapter_tv_price, "￥" + item.getEs_price() + "/件");
        } else {
            helper.setText(R.id.new_change_spec_adapter_tv_price, "");
        }
        final ImageView iv = helper.getView(R.id.new_change_spec_adapter_iv_level);
        if (!TextUtils.isEmpty(item.getEs_icon())) {
            iv.setVisibility(View.VISIBLE);
            Glide.with(iv.getContext())
                    .load(item.getEs_icon())
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .dontAnimate()
                    .into(iv);
        } else {
            iv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getEdDes())) {
            etInput.setHint(item.getEdDes());
        } else {
            etInput.setHint(R.string.writesize);
        }
        // The old watcher must go before setText below, or loading this item's message would fire
        // the watcher built for the item the view showed before.
        if (etInput.getTag() instanceof TextWatcher) {
            etInput.removeTextChangedListener((TextWatcher) etInput.getTag());
        }

        // Each bind replaces the previous listener. On touch-down the EditText asks its ancestors
        // not to intercept the gesture, so it can scroll its own text; returning false keeps its
        // normal touch handling.
        etInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        if (!TextUtils.isEmpty(item.getMessage())) {
            etInput.setText(item.getMessage());
        } else {
            etInput.setText("");
        }

        // 文字监听
        InputWatcher mTextWatcher = new InputWatcher(item, 27);
        // Attached after setText, so loading the stored message doesn't fire the new watcher; the
        // tag lets the next bind of this view remove it.
        etInput.addTextChangedListener(mTextWatcher);
        etInput.setTag(mTextWatcher);
    }

}
