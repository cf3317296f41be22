package io.dcloud.unimpv2;

import io.dcloud.common.DHInterface.IApp;

/**
 * App code the minifier put in this package: a running uni-app that sets the navigation bar
 * colour itself (setNavigationBarColor(colour)); a callback the mini program SDK's app object answers.
 */
public interface NavigationBarColorApp extends IApp {

    void setNavigationBarColor(int color);
}
