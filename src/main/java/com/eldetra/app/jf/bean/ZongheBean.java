/*
 * Pairs a string with a boxed Boolean flag, both set in the constructor. The flag may be null, and
 * unboxing getFlag() would then throw NullPointerException.
 */
package com.eldetra.app.jf.bean;

public class ZongheBean {
    private String zonghe;
    private Boolean flag;
    public ZongheBean(String zonghe, Boolean flag) {
        this.zonghe = zonghe;
        this.flag = flag;
    }

    public Boolean getFlag() {
        return flag;
    }

    public String getZonghe() {
        return zonghe;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public void setZonghe(String zonghe) {
        this.zonghe = zonghe;
    }
}
