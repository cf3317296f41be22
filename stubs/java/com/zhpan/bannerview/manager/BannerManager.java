// Stand-in for BannerViewPager (com.zhpan.bannerview), which no registry serves:
// holds a banner's options (k()).
package com.zhpan.bannerview.manager;

public class BannerManager {
    private final BannerOptions options = new BannerOptions();

    public BannerOptions k() {
        return options;
    }
}
