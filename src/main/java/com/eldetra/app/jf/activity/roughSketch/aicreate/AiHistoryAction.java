/*
 * No-argument callback that switches AiHistoryActivity between its two modes: type 0 calls
 * setVideoMode(false) and every other type calls setVideoMode(true), returning Unit either way.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AiHistoryAction implements Function0 {
    public final int type;
    public final AiHistoryActivity activity;

    /**
     * The type is fixed here, so one instance always selects the same mode.
     */
    public AiHistoryAction(AiHistoryActivity aiHistoryActivity, int type) {
        this.type = type;
        this.activity = aiHistoryActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        AiHistoryActivity aiHistoryActivity = this.activity;
        switch (this.type) {
            case 0:
                int defaultTab = AiHistoryActivity.DEFAULT_TAB;
                aiHistoryActivity.setVideoMode(false);
                return unit;
            default:
                int defaultTab2 = AiHistoryActivity.DEFAULT_TAB;
                aiHistoryActivity.setVideoMode(true);
                return unit;
        }
    }
}
