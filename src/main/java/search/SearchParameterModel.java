package search;

import java.io.Serializable;

/**
 * The advanced filters a search screen is opened with (extra "search_parameter_model"). The
 * restricting flags become the request's scene type: store limit 10, clearance only 8, monthly
 * only 9, red packet only 11.
 */
public class SearchParameterModel implements Serializable {
    private String storeId;
    private String classId;
    private String categoryId;
    private String catId;
    private String time;
    private String sceneKey;
    private String searchValue;
    private boolean newMonthly;
    private boolean storeLimit;
    private boolean qingcangOnly;
    private boolean monthlyOnly;
    private boolean hongbaoOnly;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCatId() {
        return catId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSceneKey() {
        return sceneKey;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public boolean isNewMonthly() {
        return newMonthly;
    }

    public void setThisMonthNew(boolean newMonthly) {
        this.newMonthly = newMonthly;
    }

    public void setStoreLimit() {
        storeLimit = true;
    }

    public boolean isSceneTypeTen() {
        return storeLimit;
    }

    public void setQingcangOnly(boolean qingcangOnly) {
        this.qingcangOnly = qingcangOnly;
    }

    public boolean isSceneTypeEight() {
        return qingcangOnly;
    }

    public void setMonthlyOnly(boolean monthlyOnly) {
        this.monthlyOnly = monthlyOnly;
    }

    public boolean isSceneTypeNine() {
        return monthlyOnly;
    }

    public void setHongbaoOnly(boolean hongbaoOnly) {
        this.hongbaoOnly = hongbaoOnly;
    }

    public boolean isSceneTypeEleven() {
        return hongbaoOnly;
    }

    /** Self-operated goods only; nothing sets it yet, so it stays false. */
    private boolean selfGood;

    /** Packing filter value; nothing sets it yet, so it stays null. */
    private String isPacking;

    public boolean isSelfGood() {
        return selfGood;
    }

    public String getIsPacking() {
        return isPacking;
    }

    /** Whether any filter is set: an id, time, scene key or search value, or a restricting flag. */
    public boolean isValid() {
        for (String value : new String[]{storeId, classId, categoryId, catId, time, sceneKey, searchValue}) {
            if (value != null && !value.isEmpty()) {
                return true;
            }
        }
        return newMonthly || storeLimit || qingcangOnly || monthlyOnly || hongbaoOnly || selfGood;
    }
}
