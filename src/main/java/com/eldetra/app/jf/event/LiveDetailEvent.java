/*
 * Carries a live id and a type string, fixed at construction; getId returns the mliveId field.
 */
package com.eldetra.app.jf.event;

public class LiveDetailEvent {
    private String mliveId;
    private String mType;

    public LiveDetailEvent(String mliveId, String mType) {
        this.mliveId = mliveId;
        this.mType = mType;
    }

    public String getId() {
        return mliveId;
    }

    public String getType() {
        return mType;
    }
}
