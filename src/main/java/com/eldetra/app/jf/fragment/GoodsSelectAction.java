/*
 * Runs one of two click actions on a goods list row, chosen by the `mode` that the constructor
 * overload fixes. Mode 0 shows a confirmation dialog for deleting the item. It passes the
 * fragment, item, holder and adapter to a `RoughSketchClickListener`, which the dialog uses as its
 * positive action. Any other mode flips the item's selected flag and keeps the fragment's list in
 * step with it. It then asks the fragment to refresh its selection state and the adapter to rebind
 * the row.
 */
package com.eldetra.app.jf.fragment;

import android.app.Activity;
import android.widget.CheckBox;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.activity.roughSketch.aicreate.RoughSketchClickListener;
import com.eldetra.app.jf.bean.GoodsListItem;
import com.chad.library.adapter.base.BaseViewHolder;
import app.dialog.AlertDialogBuilder;

public final class GoodsSelectAction implements kotlin.jvm.functions.Function0 {
    /**
     * Set only by the constructors: the first overload stores 0 and the second stores 1, and any
     * value other than 0 takes the selection-toggle branch.
     */
    public final int mode;
    public final GoodsListItem goodsItem;
    public final SelectPdFragment fragment;
    public final BaseViewHolder holder;
    public final SelectPdFragment.SelectPdListAdapter adapter;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {//DeleteGoodsClick

                Activity currentActivity = JFApplication.getInstance().getCurrentActivity();
                AlertDialogBuilder confirmDialogBuilder = new AlertDialogBuilder(currentActivity);
                confirmDialogBuilder.type = 1;
                confirmDialogBuilder.setMessage("是否确定删除铺货单？");
                confirmDialogBuilder.cancelable = false;
                SelectPdFragment fragment = this.fragment;
                // Nothing is deleted here; the deletion work is deferred to this listener, which
                // runs only if the dialog's positive button is used.
                RoughSketchClickListener roughSketchClickListener = new RoughSketchClickListener(
                        fragment,
                        GoodsSelectAction.this.goodsItem,
                        GoodsSelectAction.this.holder,
                        GoodsSelectAction.this.adapter
                );
                confirmDialogBuilder.positiveListener = roughSketchClickListener;

                confirmDialogBuilder.build().show();
                // Returns as soon as the dialog is shown, without waiting for the user's answer.
                return kotlin.Unit.INSTANCE;
            }
            default: {

                GoodsListItem goodsListItem = this.goodsItem;
                // Flips the flag first, so the value read back on the next line is the new state.
                goodsListItem.setSelected(!goodsListItem.isSelected());
                boolean isSelected = goodsListItem.isSelected();
                SelectPdFragment fragment = this.fragment;
                if (isSelected) {
                    // The fragment's selection list follows the item flag: the item is added on
                    // select and removed on deselect.
                    fragment.getList().add(goodsListItem);
                } else {
                    // `List.remove(Object)` drops only the first element equal to the item, so a
                    // duplicate entry would stay in the list.
                    fragment.getList().remove(goodsListItem);
                }
                ((CheckBox) this.holder.getView(R.id.item_shop_checkbox)).isChecked();
                // The fragment is refreshed after its list has changed, so the refresh sees the
                // updated selection.
                fragment.refreshSelectionState();
                int adapterPosition = this.holder.getBindingAdapterPosition();
                // The new selected state is passed as a payload, so the adapter can do a partial
                // rebind of just this position instead of a full one.
                this.adapter.notifyItemChanged(adapterPosition, Boolean.valueOf(goodsListItem.isSelected()));
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Only the parameter order tells the two overloads apart: fragment first gives the
     * delete-confirmation mode (0).
     */
    public GoodsSelectAction(SelectPdFragment fragment, GoodsListItem goodsItem, BaseViewHolder holder, SelectPdFragment.SelectPdListAdapter adapter) {
        this.mode = 0;
        this.fragment = fragment;
        this.goodsItem = goodsItem;
        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * Goods item first gives the selection-toggle mode (1).
     */
    public GoodsSelectAction(GoodsListItem goodsItem, SelectPdFragment fragment, BaseViewHolder holder, SelectPdFragment.SelectPdListAdapter adapter) {
        this.mode = 1;
        this.goodsItem = goodsItem;
        this.fragment = fragment;
        this.holder = holder;
        this.adapter = adapter;
    }
}
