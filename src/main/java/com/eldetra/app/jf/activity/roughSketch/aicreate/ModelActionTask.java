/*
 * Callback that starts a coroutine in the fragment's lifecycle scope and, in the same call,
 * removes that fragment from the host activity. Because the coroutine belongs to the fragment's
 * lifecycleScope, work still running when the removed fragment is destroyed is cancelled along
 * with that scope.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.eldetra.app.jf.bean.AIKuanShi;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Both types schedule a job for the chosen model and then commit a transaction on the host
 * activity's fragment manager with this fragment. Only the job differs: applyModelOption for type 0,
 * updateCameraId otherwise.
 */
public final class ModelActionTask implements Function0 {
    public final int type;
    public final ModelActionFragment fragment;
    public final AIKuanShi model;

    public ModelActionTask(ModelActionFragment modelActionFragment, AIKuanShi aIKuanShi, int type) {
        this.type = type;
        this.fragment = modelActionFragment;
        this.model = aIKuanShi;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0:
                ModelActionFragment modelActionFragment = this.fragment;
                // The job receives this fragment and the chosen model. commit() is asynchronous,
                // so the removal takes effect on a later main-thread pass rather than inside this
                // call.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(modelActionFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ModelActionOptionCoroutineKt.applyModelOption(modelActionFragment, model, continuation));
                FragmentManager fragmentManager = modelActionFragment.requireAiActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(modelActionFragment);
                transaction.commit();
                break;
            default:
                ModelActionFragment modelActionFragment2 = this.fragment;
                // This branch mirrors the first step for step and differs only in the suspend
                // function it launches, so any change to the removal steps has to be made in both
                // branches.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(modelActionFragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CameraIdUpdaterKt.updateCameraId(modelActionFragment2, model, continuation));
                FragmentManager fragmentManager2 = modelActionFragment2.requireAiActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
                transaction2.remove(modelActionFragment2);
                transaction2.commit();
                break;
        }
        return unit;
    }
}
