/*
 * Serves three comment-level options on an order list row from one click listener class, chosen by
 * caseId. A caseId of 0 calls onCommentLevel1Click, 1 calls onCommentLevel2Click and any other
 * value calls onCommentLevel5Click. Each handler receives the same three radio buttons, the row
 * model and the clicked view, so the instances built for one row share those objects.
 */
package com.eldetra.app.jf.activity.order.adapter;

import android.view.View;
import android.widget.RadioButton;

import com.eldetra.app.jf.activity.order.bean.NewOrderListMultiItem;

public final class NewMultiOrderListClickListener implements View.OnClickListener {
    public final int caseId;
    public final RadioButton rb1;
    public final RadioButton rb2;
    public final RadioButton rb3;
    public final NewOrderListMultiItem model;

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                NewMultiOrderListAdapter.onCommentLevel1Click(this.rb1, this.rb2, this.rb3, this.model, view);
                return;
            case 1:
                NewMultiOrderListAdapter.onCommentLevel2Click(this.rb1, this.rb2, this.rb3, this.model, view);
                return;
            default:
                NewMultiOrderListAdapter.onCommentLevel5Click(this.rb1, this.rb2, this.rb3, this.model, view);
                return;
        }
    }

    public NewMultiOrderListClickListener(RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, NewOrderListMultiItem newOrderListMultiItem, int caseId) {
        this.caseId = caseId;
        this.rb1 = radioButton;
        this.rb2 = radioButton2;
        this.rb3 = radioButton3;
        this.model = newOrderListMultiItem;
    }
}
