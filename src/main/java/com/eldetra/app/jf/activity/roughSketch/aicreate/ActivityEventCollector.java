/*
 * Handles page events, with the action fixed by kind when the collector is built. Kind 0 closes
 * the activity. Kind 1 sets its pending-create flag from a status number. Any other kind opens the
 * plan fragment with the emitted array. emit never suspends and always returns Unit.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import navigation.ActivityNavigator;

// 按 kind 处理页面事件
public final class ActivityEventCollector implements FlowCollector {
    public final int kind;  // 0: 结束页面；1: 更新状态；其他: 跳转方案页
    public final AiImageCreateActivity activity;

    public ActivityEventCollector(AiImageCreateActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object emit(Object value, Continuation completion) {
        switch (kind) {
            case 0: {
                activity.finish();
                return Unit.INSTANCE;
            }
            case 1: {
                // Only status 2 sets the flag, and 0, 1 or 3 clear it; the value must be a Number
                // or the cast throws.
                boolean creating = ((Number) value).intValue() == 2;
                activity.hasPendingCreate = creating;
                return Unit.INSTANCE;
            }
            default: {
                com.google.gson.JsonArray resp = (com.google.gson.JsonArray) value;
                // Outside this server path the array is ignored and the page stays open.
                if (AiCreateHelper.isServerPath(activity, "/prompt/content/plan")) {
                    String planJson = com.blankj.utilcode.util.GsonUtils.toJson(resp);
                    Bundle bundle = new Bundle();
                    bundle.putString("plans", planJson);
                    ActivityNavigator.startFragment(activity, AiOneKeyPlanFragment.class, bundle);
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
