/*
 * Carries one integer naming the screen that raised it, which its setter can replace later.
 */
package com.eldetra.app.jf.event;

public class FromLiveGoodsEvent {
    private int fromWhereActivity;

    public FromLiveGoodsEvent(int fromWhereActivity) {
        this.fromWhereActivity = fromWhereActivity;
    }

    public void setFromWhereActivity(int fromWhereActivity) {
        this.fromWhereActivity = fromWhereActivity;
    }

    public int getFromWhereActivity() {
        return fromWhereActivity;
    }
}
