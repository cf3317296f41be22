/*
 * Two callbacks for AiVideoPlanFragment, chosen by type: type 0 finishes the host activity if
 * there is one, and any other type stores the selected plan's text as the "instruction" property
 * of the prompt JSON object before finishing.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate;

import android.app.Activity;

import com.eldetra.app.jf.viewmodel.AiMaterialViewModule;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoPlanAction implements Function0 {
    public final int type;
    public final AiVideoPlanFragment fragment;

    public VideoPlanAction(AiVideoPlanFragment aiVideoPlanFragment, int type) {
        this.type = type;
        this.fragment = aiVideoPlanFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0:
                AiVideoPlanFragment aiVideoPlanFragment = this.fragment;
                Activity activity = aiVideoPlanFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    break;
                }
                break;
            default:
                AiVideoPlanFragment aiVideoPlanFragment2 = this.fragment;
                int position = aiVideoPlanFragment2.selectedPosition;
                // selectedPosition must be a valid index into planList; e.g. -1, or a value equal
                // to the list size, does nothing and shows no message.
                if (position >= 0) {
                    ArrayList arrayList = aiVideoPlanFragment2.planList;
                    if (position < arrayList.size()) {
                        // The plan text is the second element of the Pair stored at that index.
                        String planText = (String) ((kotlin.Pair) arrayList.get(aiVideoPlanFragment2.selectedPosition)).getSecond();
                        // An empty text shows a toast and leaves the activity open. A non-empty
                        // text overwrites any earlier instruction, and the activity is then
                        // finished only if the fragment still has one.
                        if (planText.length() > 0) {
                            aiVideoPlanFragment2.getViewModel().getMianliaoPromptCreateJsonObject().addProperty("instruction", planText);
                            Activity activity2 = aiVideoPlanFragment2.getActivity();
                            if (activity2 != null) {
                                activity2.finish();
                                break;
                            }
                        } else {
                            com.blankj.utilcode.util.ToastConfig.showShort("\u8be5\u65b9\u6848\u5185\u5bb9\u4e3a\u7a7a\uff0c\u8bf7\u66f4\u6362");
                        }
                    }
                }
                break;
        }
        return unit;
    }
}
