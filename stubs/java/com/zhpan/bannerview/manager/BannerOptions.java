// Stand-in for BannerViewPager (com.zhpan.bannerview), which no registry serves:
// a banner's options: a the time between pages when it plays by itself (ms), b whether it loops,
// l the corner radius of the indicator's bars, autoPlay whether it plays by itself.
package com.zhpan.bannerview.manager;

public class BannerOptions {
    public int a = 3000;
    public boolean b;
    public int l = -1;
    public boolean autoPlay;
}
