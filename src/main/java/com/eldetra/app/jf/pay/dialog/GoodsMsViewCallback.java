/*
 * Routes one callback to a GoodsMsView. Mode 0 casts the argument to GoodsMsInfo and binds it, and
 * any other mode ignores the argument and refreshes the help logs.
 */
package com.eldetra.app.jf.pay.dialog;

import com.eldetra.app.jf.bean.GoodsMsInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GoodsMsViewCallback implements Function1 {
    public final int mode;
    public final GoodsMsView view;

    public GoodsMsViewCallback(GoodsMsView goodsMsView, int i) {
        this.mode = i;
        this.view = goodsMsView;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                this.view.bindGoodsInfo((GoodsMsInfo) obj);
                return Unit.INSTANCE;
            default:
                this.view.refreshHelpLogs();
                return Unit.INSTANCE;
        }
    }
}
