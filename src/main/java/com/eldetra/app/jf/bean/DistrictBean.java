/*
 * Holds one district as four strings (id, name, path and type), each set and read through plain
 * accessors; the name doubles as the text the picker shows.
 */
package com.eldetra.app.jf.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * IPickerViewData lets the picker list these objects directly, and Serializable lets whole
 * district objects be stored or passed as one value.
 */
public class DistrictBean implements Serializable, IPickerViewData {
    private String districtId;
    private String districtName;
    private String districtPath;
    private String districtType;

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDistrictPath() {
        return districtPath;
    }

    public String getDistrictType() {
        return districtType;
    }

    /**
     * Returns districtName as is, so a district whose name was never set returns null here; the
     * id, path and type play no part in what is shown.
     */
    @Override
    public String getPickerViewText() {
        return districtName;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setDistrictPath(String districtPath) {
        this.districtPath = districtPath;
    }

    public void setDistrictType(String districtType) {
        this.districtType = districtType;
    }
}
