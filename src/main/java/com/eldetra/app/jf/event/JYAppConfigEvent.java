/*
 * Pairs an app config model with a code saying what to refresh, one of the constants 1, 2 or 3.
 * The no-argument constructor leaves the model null and the code 0, which matches none of the
 * constants, until the setters fill them in.
 */
package com.eldetra.app.jf.event;

import com.eldetra.app.jf.model.AppConfigModel;

import java.io.Serializable;

public class JYAppConfigEvent implements Serializable {
    public static final int EVENT_DEFAULT           = 0x01;
    public static final int EVENT_REFRESH_MAIN_PAGE = 0x02;
    public static final int EVENT_REFRESH_PERSONAL_PAGE = 0x03;
    private             int refreshWhat;
    private AppConfigModel model;

    public AppConfigModel getModel() {
        return model;
    }

    public int getRefreshWhat() {
        return refreshWhat;
    }

    public void setModel(AppConfigModel model) {
        this.model = model;
    }

    public void setRefreshWhat(int refreshWhat) {
        this.refreshWhat = refreshWhat;
    }

    public JYAppConfigEvent(AppConfigModel model, int refreshWhat) {
        this.model = model;
        this.refreshWhat = refreshWhat;
    }

    public JYAppConfigEvent() {
    }
}
