/*
 * A no-argument factory keyed by a fixed index, which hands back Retrofit service proxies or new
 * fragments on demand. Most indexes build a service through SharedHelpers.createService on the
 * RetrofitHelper singleton. Index 21 instead uses RetrofitHelperAiCreate's own service, and
 * indexes 14, 15 and 23 to 26 construct a fresh fragment. Any index outside 0 to 28 falls to the
 * default and yields SecurityService. The return type is Object, so the caller must cast to the
 * type its index produces, and a mismatch fails there with ClassCastException.
 */
package com.eldetra.app.jf.packaging.activity;

import androidx.lifecycle.SharedHelpers;

import com.eldetra.app.jf.net.AccountDetailService;
import com.eldetra.app.jf.net.AdvService;
import com.eldetra.app.jf.net.AfterSaleService;
import com.eldetra.app.jf.net.AiMaterialService;
import com.eldetra.app.jf.net.DistributionService;
import com.eldetra.app.jf.net.RetrofitHelperAiCreate;
import com.eldetra.app.jf.net.SecurityService;
import com.eldetra.app.jf.fragment.DistributionInfoFragment;
import com.eldetra.app.jf.fragment.DistributionListFragment;
import com.eldetra.app.jf.fragment.DistributionWithDrawFragment;
import com.eldetra.app.jf.fragment.accountdistribution.distribution.OrderDistributionTabFragment;
import com.eldetra.app.jf.net.GoodsDetailService;
import com.eldetra.app.jf.net.GoodsService;
import com.eldetra.app.jf.net.RetrofitHelper;
import com.eldetra.app.jf.net.ShoppingCartService;
import com.eldetra.app.jf.net.VerifyService;
import com.eldetra.app.jf.product.GoodsDetailViewModel;
import com.eldetra.app.jf.product.GoodsMsListActivity;
import com.eldetra.app.jf.product.LastRecordActivity;
import com.eldetra.app.jf.product.MyRecordMsActivity;
import com.eldetra.app.jf.product.fragment.GoodsMsListOneFragment;
import com.eldetra.app.jf.product.fragment.GoodsMsListTwoFragment;
import com.eldetra.app.jf.viewmodel.AccountDetailViewModule;
import com.eldetra.app.jf.viewmodel.AiMaterialViewModule;
import com.eldetra.app.jf.viewmodel.DistribitionModule;
import com.eldetra.app.jf.viewmodel.JYAfterSaleViewModel;
import com.eldetra.app.jf.viewmodel.JYDistributionViewModel;
import com.eldetra.app.jf.viewmodel.JYSecurityViewModel;

/**
 * 服务工厂。
 * <p>
 * switch(index) 在各个服务的创建或获取方法间分发。
 */
public final class ServiceFactory implements kotlin.jvm.functions.Function0 {
    /**
     * Set once at construction and selects the single branch that every invoke call takes.
     */
    public final int index;

    public ServiceFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // This method keeps no result of its own; each call asks for a new proxy or builds a new
        // fragment, so a caller wanting one instance must hold on to it.
        switch (this.index) {
            // Indexes 0 to 5, 8, 12, 13 and 16 to 19 all return GoodsDetailService; each case is
            // separate, so editing one leaves the others unchanged.
            case 0:
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, GoodsDetailService.class);
            case 1:
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, GoodsDetailService.class);
            case 2:
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, GoodsDetailService.class);
            case 3:
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, GoodsDetailService.class);
            case 4:
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, GoodsDetailService.class);
            case 5:
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, GoodsDetailService.class);
            case 6:
                // Index 6 is the only one giving GoodsService.
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, GoodsService.class);
            case 7:
                // Index 7 gives AdvService.
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, AdvService.class);
            case 8:
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, GoodsDetailService.class);
            case 9:
                // Index 9 gives ShoppingCartService, and index 10 below gives VerifyService.
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, ShoppingCartService.class);
            case 10:
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, VerifyService.class);
            case 11:
                // Indexes 11 and 20 both give AccountDetailService.
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, AccountDetailService.class);
            case 12:
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, GoodsDetailService.class);
            case 13:
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, GoodsDetailService.class);
            case 14:
                // Indexes 14 and 15 return a new fragment on every call, never a shared one.
                return new GoodsMsListOneFragment();
            case 15:
                return new GoodsMsListTwoFragment();
            case 16:
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, GoodsDetailService.class);
            case 17:
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, GoodsDetailService.class);
            case 18:
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, GoodsDetailService.class);
            case 19:
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, GoodsDetailService.class);
            case 20:
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, AccountDetailService.class);
            case 21:
                // Built from the service object of RetrofitHelperAiCreate rather than
                // RetrofitHelper, so this proxy follows that helper's setup.
                return RetrofitHelperAiCreate.INSTANCE.getService().create(AiMaterialService.class);
            case 22:
                // Indexes 22 and 28 both give DistributionService.
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, DistributionService.class);
            case 23:
                // Indexes 23 to 26 each construct a new fragment per call.
                return new DistributionInfoFragment();
            case 24:
                return new DistributionWithDrawFragment();
            case 25:
                return new DistributionListFragment();
            case 26:
                return new OrderDistributionTabFragment();
            case 27:
                // Index 27 gives AfterSaleService.
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, AfterSaleService.class);
            case 28:
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, DistributionService.class);
            default:
                // Reached by 29 and by any other unlisted value, including negatives.
                return SharedHelpers.createService(RetrofitHelper.INSTANCE, SecurityService.class);
        }
    }
}
