/*
 * Serializable message holding one integer code saying what to refresh, with the known codes
 * declared as constants; the code can be replaced after construction.
 */
package com.eldetra.app.jf.event;

import java.io.Serializable;

public class RefreshMainEvent implements Serializable {
    public static final int EVENT_EDIT_PERSONAl_INFO = 200;
    public static final int EVNENT_USER_SIGNIN       = 300;

    /**
     * 0x1F4 and 0x1F5 are 500 and 501, distinct from the decimal codes 200 and 300.
     */
    public static final int EVENT_REFRESH_TAB_NUM = 0x1F4;
    /**
     * 请求用户是否可以购买付费会员
     */
    public static final int EVENT_REQUEST_CHECK_USER_BUY_VIP_PLUS = 0x1F5;
    private             int refreshWhat;

    public RefreshMainEvent(int refreshWhat) {
        this.refreshWhat = refreshWhat;
    }

    public int getRefreshWhat() {
        return refreshWhat;
    }

    public void setRefreshWhat(int refreshWhat) {
        this.refreshWhat = refreshWhat;
    }
}
