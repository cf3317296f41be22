/*
 * Flow collector that replaces ModelListFragment's listAdapter data with each emitted list, so the
 * latest list is what is shown; an empty emission empties it.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ModelListCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final ModelListFragment fragment;

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        List list = (List) obj;
        this.fragment.listAdapter.setNewData(list);
        return Unit.INSTANCE;
    }

    public ModelListCollector(ModelListFragment modelListFragment) {
        this.fragment = modelListFragment;
    }
}
