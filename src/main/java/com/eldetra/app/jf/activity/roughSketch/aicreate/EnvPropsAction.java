/*
 * Two callbacks for the environment props fragment, chosen by type, that keep three things in
 * agreement: the selected flags in kuanShiList, the view model's prop image list, and the "props"
 * entry of the prompt JSON object. Type 0 clears the selection in all three and launches
 * removeAfterSelected. Any other type copies the selected items into the image list and the JSON,
 * then launches updateEnvPropsSelected with the selection.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate;

import com.eldetra.app.jf.bean.AIKuanShi;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EnvPropsAction implements Function0 {
    public final int type;
    public final EnvPropsFragment fragment;

    public EnvPropsAction(EnvPropsFragment envPropsFragment, int type) {
        this.type = type;
        this.fragment = envPropsFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0:
                EnvPropsFragment envPropsFragment = this.fragment;
                // Every prop is unmarked and the prop image list emptied before
                // removeAfterSelected is launched.
                Iterator it = envPropsFragment.kuanShiList.iterator();
                while (it.hasNext()) {
                    ((AIKuanShi) it.next()).setSelected(false);
                }
                // The "props" key is removed rather than set to an empty array, which is the same
                // result the other branch gives when nothing is selected.
                envPropsFragment.getViewModel().getMianliaoPromptCreateJsonObject().remove("props");
                envPropsFragment.getViewModel().getEnvPropsImages().clear();
                EnvPropsFragmentRemoverKt.launchRemoveAfterSelected(envPropsFragment);
                return unit;
            default:
                EnvPropsFragment envPropsFragment2 = this.fragment;
                Iterable iterable = envPropsFragment2.kuanShiList;
                ArrayList arrayList = new ArrayList();
                Iterator it2 = iterable.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    if (((AIKuanShi) next).isSelected()) {
                        arrayList.add(next);
                    }
                }
                Iterable<AIKuanShi> iterable2 = envPropsFragment2.kuanShiList;
                ArrayList<AIKuanShi> selected = new ArrayList<>();
                for (AIKuanShi aIKuanShi : iterable2) {
                    if (aIKuanShi.isSelected()) {
                        selected.add(aIKuanShi);
                    }
                }
                // The image list is cleared and refilled so it holds exactly the selected images
                // in kuanShiList order; e.g. items A, B, C with B and C selected leave [imageB,
                // imageC].
                envPropsFragment2.getViewModel().getEnvPropsImages().clear();
                for (AIKuanShi aIKuanShi2 : selected) {
                    envPropsFragment2.getViewModel().getEnvPropsImages().add(aIKuanShi2.getImage());
                }
                // With at least one selection, "props" is replaced by a JSON array of the selected
                // names, such as ["B", "C"]; with none it is removed.
                if (true ^ selected.isEmpty()) {
                    com.google.gson.JsonArray propNames = new com.google.gson.JsonArray();
                    for (AIKuanShi aIKuanShi3 : selected) {
                        propNames.add(aIKuanShi3.getName());
                    }
                    envPropsFragment2.getViewModel().getMianliaoPromptCreateJsonObject().add("props", propNames);
                } else {
                    envPropsFragment2.getViewModel().getMianliaoPromptCreateJsonObject().remove("props");
                }
                // updateEnvPropsSelected gets its own list of the selected items, built before
                // the view model was changed.
                EnvPropsSelectedUpdaterKt.launchUpdateEnvPropsSelected(envPropsFragment2, arrayList);
                return unit;
        }
    }
}
