/*
 * Kotlin no-argument callback for the product selection screen. Mode 0 opens group-buying search,
 * mode 1 shows the filter dialog, and any other mode acts as back. Every branch returns Unit
 * because Function0 must return a value.
 */
package com.eldetra.app.jf.activity;

import android.content.Intent;

import com.eldetra.app.jf.groupbuying.GroupBuyingSearchActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SelectPdAction implements Function0 {
    public final int mode;
    public final SelectPdActivity activity;
    public SelectPdAction(SelectPdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                // PType is 2 when getPhStore() is true and 1 otherwise, and request code 1000 lets
                // the activity match the search result when it returns.
                int pType = activity.getViewModel().getPhStore() ? 2 : 1;
                Intent intent = new Intent(activity, GroupBuyingSearchActivity.class);
                intent.putExtra("search_text", "");
                intent.putExtra("PType", pType);
                activity.startActivityForResult(intent, 1000);
                return unit;
            case 1:
                activity.filterDialog.show(activity.getSupportFragmentManager(), "JYSelectPdFilterDialog");
                return unit;
            default:
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back handling.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return unit;
        }
    }
}
