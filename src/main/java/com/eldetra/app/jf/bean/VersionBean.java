/*
 * Holds the version-check response as nine plain fields with getters and setters and no logic.
 * There is no constructor, so every field starts null, or 0 for is_update, until a mapper or
 * caller sets it. The fields carry no rename annotations, so a name-based JSON mapper fills them
 * only from keys spelled exactly like the fields.
 */
package com.eldetra.app.jf.bean;

/**
 * 版本信息接口返回的数据
 */
public class VersionBean {
    private String version;
    /**
     * The only numeric field. A missing key leaves it at 0, so 0 cannot be told apart from an
     * absent value.
     */
    private int is_update;
    private String system_type;
    private String update_time;
    private String update_content;
    private String extend;
    private String download_url;
    private String note1;
    private String note2;

    public String getDownload_url() {
        return download_url;
    }

    public String getExtend() {
        return extend;
    }

    public int getIs_update() {
        return is_update;
    }

    public String getNote1() {
        return note1;
    }

    public String getNote2() {
        return note2;
    }

    public String getSystem_type() {
        return system_type;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getVersion() {
        return version;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public void setNote1(String note1) {
        this.note1 = note1;
    }

    public void setNote2(String note2) {
        this.note2 = note2;
    }

    public void setSystem_type(String system_type) {
        this.system_type = system_type;
    }

    public void setUpdate_content(String update_content) {
        this.update_content = update_content;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
