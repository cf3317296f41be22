/*
 * Bundles an id, a title and two ListModel values; all are set only in the constructor and have
 * getters but no setters.
 */
package com.eldetra.app.jf.event;

import com.eldetra.app.jf.model.order.ListModel;

public class CategoryAttrEvent {
    private String mId;
    private ListModel beanModel;
    private ListModel model;
    private String title;

    public CategoryAttrEvent(String mId, ListModel beanModel, ListModel model, String title) {
        this.mId = mId;
        this.beanModel = beanModel;
        this.model = model;
        this.title = title;
    }

    public ListModel getBeanModel() {
        return beanModel;
    }

    /**
     * Returns the field mId under the name getId.
     */
    public String getId() {
        return mId;
    }

    public ListModel getModel() {
        return model;
    }

    public String getTitle() {
        return title;
    }
}
