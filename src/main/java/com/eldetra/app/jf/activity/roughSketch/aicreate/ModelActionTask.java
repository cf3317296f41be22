package com.eldetra.app.jf.activity.roughSketch.aicreate;

import androidx.fragment.app.FragmentManager;

import com.eldetra.app.jf.bean.AIKuanShi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both types schedule a job for the chosen model and then commit a transaction on the host
 * activity's fragment manager with this fragment. Only the job differs: ModelActionOptionCoroutine
 * for type 0, CameraIdUpdater otherwise.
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
                kotlinx.coroutines.x_2.j(androidx.lifecycle.T_2.e(modelActionFragment), null, 0, new ModelActionOptionCoroutine(modelActionFragment, this.model, null), 3);
                FragmentManager fragmentManager = modelActionFragment.requireAiActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.g(modelActionFragment);
                transaction.d();
                break;
            default:
                ModelActionFragment modelActionFragment2 = this.fragment;
                kotlinx.coroutines.x_2.j(androidx.lifecycle.T_2.e(modelActionFragment2), null, 0, new CameraIdUpdater(modelActionFragment2, this.model, null), 3);
                FragmentManager fragmentManager2 = modelActionFragment2.requireAiActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
                transaction2.g(modelActionFragment2);
                transaction2.d();
                break;
        }
        return unit;
    }
}
