/*
 * Carries one check status string, readable and replaceable through accessors that keep the
 * field's spelling.
 */
package com.eldetra.app.jf.event;

public class RefreshIsCheckedEvent {
    private String check_tatus;

    public RefreshIsCheckedEvent(String check_tatus) {
        this.check_tatus = check_tatus;
    }

    public String getCheck_tatus() {
        return check_tatus;
    }

    public void setCheck_tatus(String check_tatus) {
        this.check_tatus = check_tatus;
    }
}
