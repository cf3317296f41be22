/*
 * Collects each batch of results for AiMianliaoListActivity. It ends any load-more and refresh in
 * progress on the SmartRefreshLayout, sets whether more can be loaded, and then replaces or
 * appends the adapter data according to the activity's page.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MianliaoListCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final AiMianliaoListActivity activity;

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        List list = (List) obj;
        AiMianliaoListActivity aiMianliaoListActivity = this.activity;
        ((SmartRefreshLayout) aiMianliaoListActivity.getBinding().footerView).finishLoadMore();
        ((SmartRefreshLayout) aiMianliaoListActivity.getBinding().footerView).finishRefresh();
        Object footerView = aiMianliaoListActivity.getBinding().footerView;
        ((SmartRefreshLayout) footerView).setEnableLoadMore(list.size() == 30);
        // Page 1 replaces the list and any other page appends, so page must hold the requested
        // page before the emission arrives.
        if (aiMianliaoListActivity.page == 1) {
            aiMianliaoListActivity.adapter.setNewData(list);
        } else {
            aiMianliaoListActivity.adapter.addData((Collection) list);
        }
        return Unit.INSTANCE;
    }

    public MianliaoListCollector(AiMianliaoListActivity activity) {
        this.activity = activity;
    }
}
