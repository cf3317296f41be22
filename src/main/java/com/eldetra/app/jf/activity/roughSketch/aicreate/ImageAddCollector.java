/*
 * Appends each non-null Pair emitted by a flow to the activity's media list, then shows the new
 * row and makes nextDayRl visible. A null value is ignored, and emit always returns Unit without
 * suspending.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

// 收到新条目时加入列表并刷新底部列表
public final class ImageAddCollector implements FlowCollector {
    public final AiImageCreateActivity activity;

    public ImageAddCollector(AiImageCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object emit(Object value, Continuation completion) {
        kotlin.Pair item = (kotlin.Pair) value;
        if (item != null) {
            activity.getMediaItems().add(item);
            // The index is read after add, so with three items before, the new row is notified at
            // 3.
            activity.getBottomAdapter().notifyItemInserted(activity.getMediaItems().size() - 1);
            ((RecyclerView) activity.getBinding().nextDayRl).setVisibility(android.view.View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
