/*
 * Routes each AIOptionEvent from a flow into AiModelInfoActivity according to the event's type
 * code. Type 14 stores the list, selects only the items whose name equals the activity's clothes
 * id, rebuilds the image list from the items and refreshes the adapter. Type 15 stores the list
 * with every item selected. Type 9 groups the list by name and hands two of the groups to the
 * activity. Any other type changes nothing.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate;

import android.text.TextUtils;

import com.eldetra.app.jf.bean.AIKuanShi;
import com.eldetra.app.jf.bean.AIOptionEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ModelOptionCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final AiModelInfoActivity activity;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        AIOptionEvent aIOptionEvent = (AIOptionEvent) value;
        int type = aIOptionEvent.getType();
        AiModelInfoActivity aiModelInfoActivity = this.activity;
        if (type == 14) {
            List<AIKuanShi> list = aIOptionEvent.getList();
            aiModelInfoActivity.setKuanShiList(list);
            // TextUtils.equals treats two nulls as equal, so a null clothes id selects items with
            // a null name; e.g. clothes id "X" with names X, Y, X selects the first and third
            // items.
            for (AIKuanShi aIKuanShi : list) {
                if (TextUtils.equals(aiModelInfoActivity.getClothesId(), aIKuanShi.getName())) {
                    aIKuanShi.setSelected(true);
                } else {
                    aIKuanShi.setSelected(false);
                }
            }
            ArrayList arrayList = aiModelInfoActivity.getImageList();
            arrayList.clear();
            List<AIKuanShi> list2 = aIOptionEvent.getList();

            for (AIKuanShi aIKuanShi2 : list2) {
                arrayList.add(aIKuanShi2.getImage());
            }
            aiModelInfoActivity.getMAdapter().notifyDataSetChanged();
        } else {
            int currentType = aIOptionEvent.getType();
            List fallback = java.util.Collections.emptyList();
            if (currentType == 15) {
                List<AIKuanShi> list3 = aIOptionEvent.getList();
                // A null list in a type 15 event becomes an empty list, so setKettingList receives
                // an empty list and the selection loop is skipped.
                List modelOptions = list3 != null ? list3 : fallback;
                aiModelInfoActivity.setKettingList(modelOptions);
                for (AIKuanShi aIKuanShi3 : (List<AIKuanShi>) modelOptions) {
                    aIKuanShi3.setSelected(true);
                }
            } else if (aIOptionEvent.getType() == 9) {
                AIOptionEvent aIOptionEvent2 = (AIOptionEvent) value;
                List<AIKuanShi> options = aIOptionEvent2.getList();

                // Group the options by name
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // Items keep their order within each group, and the LinkedHashMap keeps groups in
                // the order their names first appear.
                for (Object item : options) {
                    String name = ((AIKuanShi) item).getName();
                    Object listWrapper = linkedHashMap.get(name);
                    if (listWrapper == null) {
                        listWrapper = new ArrayList();
                        linkedHashMap.put(name, listWrapper);
                    }
                    ((List) listWrapper).add(item);
                }
                // A group that is missing from the event falls back to an empty list, so both
                // setters are called on every type 9 event.
                List list4 = (List) linkedHashMap.get("动态互动");
                Object newData2 = list4;
                if (list4 == null) {
                    newData2 = fallback;
                }
                List newData2List = (List) newData2;

                aiModelInfoActivity.setSelectedImages(newData2List);
                List newData3 = (List) linkedHashMap.get("触感互动");
                Object newData3List = newData3 != null ? newData3 : fallback;
                aiModelInfoActivity.setUploadedUrls((List) newData3List);
            }
        }
        return Unit.INSTANCE;
    }

    public ModelOptionCollector(AiModelInfoActivity activity) {
        this.activity = activity;
    }
}
