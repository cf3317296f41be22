/*
 * Holds one flag telling a receiver whether to show or hide loading; the flag can be changed after
 * construction.
 */
package com.eldetra.app.jf.event;

public class BrandCategoryShowLoadingEvent {

    private boolean toShowLoading;

    public BrandCategoryShowLoadingEvent(boolean toShowLoading) {
        this.toShowLoading = toShowLoading;
    }

    public boolean isToShowLoading() {
        return toShowLoading;
    }

    public void setToShowLoading(boolean toShowLoading) {
        this.toShowLoading = toShowLoading;
    }
}
