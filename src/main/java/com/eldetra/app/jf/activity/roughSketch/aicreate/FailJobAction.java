/*
 * Callbacks for one row of FailJobFragment's list, chosen by which constructor was used. The
 * (fragment, task, …) form sets type 0 and asks for confirmation before a delete. The (task,
 * fragment, …) form sets type 1 and toggles the row's selection. Both keep the fragment, task,
 * adapter and view holder, so the work acts on that same row when the callback runs.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate;

import androidx.fragment.app.FragmentActivity;

import com.eldetra.app.jf.bean.AiTaskBean;
import com.chad.library.adapter.base.BaseViewHolder;

import app.dialog.AlertDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FailJobAction implements Function0 {
    public final int type;
    public final FailJobFragment fragment;
    public final com.eldetra.app.jf.bean.AiTaskBean task;
    public final com.eldetra.app.jf.activity.roughSketch.aicreate.FailJobFragment.ListAdapter adapter;
    public final BaseViewHolder holder;

    /**
     * This is the type 0 constructor; only the order of the first two arguments distinguishes it
     * from the type 1 constructor, so swapping them changes the behaviour.
     */
    public FailJobAction(FailJobFragment failJobFragment, com.eldetra.app.jf.bean.AiTaskBean aiTaskBean, com.eldetra.app.jf.activity.roughSketch.aicreate.FailJobFragment.ListAdapter listAdapter, BaseViewHolder baseViewHolder) {
        this.type = 0;
        this.fragment = failJobFragment;
        this.task = aiTaskBean;
        this.adapter = listAdapter;
        this.holder = baseViewHolder;
    }

    public FailJobAction(com.eldetra.app.jf.bean.AiTaskBean aiTaskBean, FailJobFragment failJobFragment, com.eldetra.app.jf.activity.roughSketch.aicreate.FailJobFragment.ListAdapter listAdapter, BaseViewHolder baseViewHolder) {
        this.type = 1;
        this.task = aiTaskBean;
        this.fragment = failJobFragment;
        this.adapter = listAdapter;
        this.holder = baseViewHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                FailJobFragment failJobFragment = this.fragment;
                FragmentActivity activity = failJobFragment.requireActivity();

                // The dialog is built non-cancelable with type 1 and a delete confirmation
                // message. Its positive button is a RoughSketchClickListener of type 0 carrying
                // the same task, adapter and holder. Nothing here removes the task; that is left
                // to the button.
                AlertDialogBuilder alertDialogBuilderD = new AlertDialogBuilder(activity);
                alertDialogBuilderD.type = 1;
                alertDialogBuilderD.setMessage("是否确定删除任务？");
                alertDialogBuilderD.cancelable = false;
                com.eldetra.app.jf.activity.roughSketch.aicreate.FailJobFragment.ListAdapter listAdapter = this.adapter;
                BaseViewHolder baseViewHolder = this.holder;
                com.eldetra.app.jf.bean.AiTaskBean aiTaskBean = this.task;
                RoughSketchClickListener clickListener = new RoughSketchClickListener(failJobFragment, aiTaskBean, listAdapter, baseViewHolder, 0);
                alertDialogBuilderD.positiveListener = clickListener;
                alertDialogBuilderD.build().show();
                return Unit.INSTANCE;
            default:
                        com.eldetra.app.jf.bean.AiTaskBean item = this.task;
                        // The flag is flipped first, and selectedJobs is then updated from the new
                        // value so the set of jobs stays in step with the flags.
                        item.setSelected(!item.isSelected());
                        FailJobFragment failJobFragment2 = this.fragment;
                        if (item.isSelected()) {
                            failJobFragment2.selectedJobs.add(item);
                        } else {
                            failJobFragment2.selectedJobs.remove(item);
                        }
                        // Once the set has changed, the fragment's count is refreshed and only
                        // this row is rebound, with the new flag as the payload for a partial
                        // bind. getBindingAdapterPosition is read at call time, so the row's
                        // current position is used.
                        failJobFragment2.updateSelectedCount();
                        this.adapter.notifyItemChanged(this.holder.getBindingAdapterPosition(), Boolean.valueOf(item.isSelected()));
                        return Unit.INSTANCE;
        }
    }
}
