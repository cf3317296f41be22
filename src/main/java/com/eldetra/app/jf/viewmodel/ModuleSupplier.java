/*
 * Returns objects through the Kotlin no-argument function interface, choosing by a constant
 * caseIndex. Indices 0 to 7 each create one service class through
 * RetrofitHelper.INSTANCE.getService(), and any other index posts an event. Nothing is cached
 * here, so every invoke call performs a fresh create call, and in the default branch it posts a
 * new event each time.
 */
package com.eldetra.app.jf.viewmodel;

import kotlin.Unit;

import com.eldetra.app.jf.event.ViewpagerEvent;
import com.eldetra.app.jf.net.AddressService;
import com.eldetra.app.jf.net.OrderService;
import com.eldetra.app.jf.net.OrderServiceService;
import com.eldetra.app.jf.net.ProductionDistributionService;
import com.eldetra.app.jf.net.RefundService;
import com.eldetra.app.jf.net.RetrofitHelper;
import com.eldetra.app.jf.net.ShoppingCartService;
import com.eldetra.app.jf.net.UserCenterService;
import com.eldetra.app.jf.net.VerifyService;

/**
 * One supplier type for several factories. caseIndex 0 to 7 each return the result of one factory
 * call.
 */
public final class ModuleSupplier implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction, so one supplier instance returns the same kind of result on every
     * call.
     */
    public final int caseIndex;

    public ModuleSupplier(int i) {
        this.caseIndex = i;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // The result comes back typed as Object, so a caller must cast it to the service
                // type that matches the index it chose.
                return RetrofitHelper.INSTANCE.getService().create(UserCenterService.class);
            case 1:
                return RetrofitHelper.INSTANCE.getService().create(OrderService.class);
            case 2:
                return RetrofitHelper.INSTANCE.getService().create(AddressService.class);
            case 3:
                return RetrofitHelper.INSTANCE.getService().create(OrderServiceService.class);
            case 4:
                return RetrofitHelper.INSTANCE.getService().create(ProductionDistributionService.class);
            case 5:
                return RetrofitHelper.INSTANCE.getService().create(RefundService.class);
            case 6:
                return RetrofitHelper.INSTANCE.getService().create(ShoppingCartService.class);
            case 7:
                return RetrofitHelper.INSTANCE.getService().create(VerifyService.class);
            // Any other index posts a ViewpagerEvent(1) as a side effect and returns Unit.INSTANCE
            // instead of a service.
            default:
                app.event.EventBus.getDefault().post(new ViewpagerEvent(1));
                return Unit.INSTANCE;
        }
    }
}
