/*
 * A Kotlin no-argument callback that opens one of two fixed titled web pages through
 * AboutNineOneActivity.start and returns Unit, as Function0 requires. The kind passed to the
 * constructor picks the page.
 */
package com.eldetra.app.jf.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AboutPageTaskCallback implements Function0 {
    public final int kind;
    public final AboutNineOneActivity activity;

    public AboutPageTaskCallback(AboutNineOneActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        // Only kind 0 selects the first page. Every other value, including negatives, falls
        // through to the second.
        switch (kind) {
            case 0:
                AboutNineOneActivity.start(activity, "个人信息共享清单",
                        "https://detail.mall.example/sales/845");
                break;
            default:
                AboutNineOneActivity.start(activity, "个人信息收集清单",
                        "https://detail.mall.example/sales/844");
                break;
        }

        return unit;
    }
}
