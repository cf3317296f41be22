/*
 * A no-argument callback that holds an activity and an index. Invoking it refreshes the activity's
 * submit button and returns Kotlin's Unit.
 */
package com.eldetra.app.jf.packaging.activity;

import kotlin.Unit;

public final class FindPackageRetryTask implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final MaterialFindPackageActivity activity;

    public FindPackageRetryTask(MaterialFindPackageActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MaterialFindPackageActivity this_ = this.activity;
        // Every case, including default, makes the same call, so any index value, even one outside
        // 0 to 4, gives the same effect.
        switch (this.index) {
            case 0:
                this_.updateSubmitButton();
                break;
            case 1:
                this_.updateSubmitButton();
                break;
            case 2:
                this_.updateSubmitButton();
                break;
            case 3:
                this_.updateSubmitButton();
                break;
            case 4:
                this_.updateSubmitButton();
                break;
            default:
                this_.updateSubmitButton();
                break;
        }
        // Function0 callers expect a value, so Unit.INSTANCE is returned rather than nothing.
        return unit;
    }
}
