package com.eldetra.app.jf.viewmodel;

import kotlin.Unit;

import com.eldetra.app.jf.event.ViewpagerEvent;
import com.facebook.fresco.animation.bitmap.preparation.FrameLoaderStrategy;
import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.AnimationCoordinator;
import com.facebook.imagepipeline.common.BytesRange;
import com.facebook.imageutils.BitmapUtil;

/**
 * One supplier type for several factories. caseIndex 0 to 11 each return the result of one factory
 * call.
 */
public final class ModuleSupplier implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;

    public ModuleSupplier(int i) {
        this.caseIndex = i;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return MineCenterViewModel.getUserCenterService();
            case 1:
                return OrderModule.provideOrderService();
            case 2:
                return OrderModule.provideAddressService();
            case 3:
                return OrderServiceModule.createOrderService();
            case 4:
                return ProductDistributionModule.retrofitService();
            case 5:
                return RefundModule.createRefundService();
            case 6:
                return ShoppingCartViewModule.createService();
            case 7:
                return VerifyModule.createService();
            case 8:
                return FrameLoaderStrategy.a();
            case 9:
                return AnimationCoordinator.b();
            case 10:
                return BytesRange.a();
            case 11:
                return BitmapUtil.a();
            // Any index above 11 posts a ViewpagerEvent(1) as a side effect and returns Unit.INSTANCE
            // instead of a service.
            default:
                app.event.EventBus.getDefault().post(new ViewpagerEvent(1));
                return Unit.INSTANCE;
        }
    }
}
