/*
 * Flow collector that fills a filter dialog's platform list once. For each emitted
 * GoodsPlatformList, it copies every platform's name and type into the view model as an unselected
 * SelectPdFilterBean, but only while that list is still empty.
 */
package com.eldetra.app.jf.widgets;

import com.eldetra.app.jf.bean.GoodsPlatformItem;
import com.eldetra.app.jf.bean.GoodsPlatformList;
import com.eldetra.app.jf.bean.SelectPdFilterBean;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import java.util.List;

public final class PlatformListCollector implements FlowCollector {
    public final JYSelectPdFilterDialog dialog;

    public PlatformListCollector(JYSelectPdFilterDialog jYSelectPdFilterDialog) {
        this.dialog = jYSelectPdFilterDialog;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        GoodsPlatformList goodsPlatformList = (GoodsPlatformList) obj;
        // Once any entry exists, later emissions change nothing, so repeats add no duplicate rows;
        // a null value or a null platform list also adds nothing.
        if (this.dialog.getViewModel().getPlatFormData().isEmpty() && goodsPlatformList != null) {
            List<GoodsPlatformItem> platform = goodsPlatformList.getPlatform();
            if (platform != null) {
                for (GoodsPlatformItem goodsPlatformItem : platform) {
                    this.dialog.getViewModel().getPlatFormData().add(new SelectPdFilterBean(goodsPlatformItem.getName(), goodsPlatformItem.getType(), false));
                }
            }
        }
        // Returns Unit straight away, so emit never suspends.
        return Unit.INSTANCE;
    }
}
