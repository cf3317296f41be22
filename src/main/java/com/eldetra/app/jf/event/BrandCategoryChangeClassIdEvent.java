package com.eldetra.app.jf.event;

/**
 * Posted when the brand category drawer picks a class: the class id to filter by.
 */
public class BrandCategoryChangeClassIdEvent {
    private String classId;

    public BrandCategoryChangeClassIdEvent(String classId) {
        this.classId = classId;
    }

    public String getClassId() {
        return classId;
    }
}
