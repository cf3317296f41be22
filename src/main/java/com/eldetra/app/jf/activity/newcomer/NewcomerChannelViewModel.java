/*
 * Keeps the newcomer channel screen's state as three StateFlows (data, loading, error), each held
 * both as a mutable flow for writing and as a read-only view for observers. Data and error start
 * at null and loading starts at false, while repositoryDelegate gets its value from
 * ServiceFactory(5) only when first read.
 */
package com.eldetra.app.jf.activity.newcomer;

import androidx.lifecycle.ViewModel;

import com.eldetra.app.jf.activity.newConfirmOrder.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NewcomerChannelViewModel extends ViewModel {
    public final Lazy repositoryDelegate = LazyKt.lazy(new ServiceFactory(5));
    public final StateFlow data;
    public final MutableStateFlow mutableData;
    public final MutableStateFlow mutableError;
    public final MutableStateFlow mutableLoading;
    public final StateFlow error;
    public final StateFlow loading;

    public NewcomerChannelViewModel() {
        MutableStateFlow dataFlow = StateFlowKt.MutableStateFlow(null);
        this.mutableData = dataFlow;
        // asStateFlow wraps the same flow, so a value set on mutableData shows through data, but
        // holders of data cannot write it.
        this.data = FlowKt.asStateFlow(dataFlow);
        MutableStateFlow loadingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.mutableLoading = loadingFlow;
        this.loading = FlowKt.asStateFlow(loadingFlow);
        MutableStateFlow errorFlow = StateFlowKt.MutableStateFlow(null);
        this.mutableError = errorFlow;
        this.error = FlowKt.asStateFlow(errorFlow);
    }
}
