/*
 * A serializable wrapper for one filter choice, built from either a goods attribute or a filter
 * child label, with a mutable clicked flag.
 */
package com.eldetra.app.jf.main.search;

import com.eldetra.app.jf.bean.JYProductFilterChildModel;
import com.eldetra.app.jf.model.GoodModel;

import java.io.Serializable;

public final class ProductFilterItem implements Serializable {
    /**
     * Each constructor sets only one source, so the other getter returns null, and clicked starts
     * false.
     */
    public ProductFilterItem(GoodModel.AttrBean attribute) {
        this.attribute = attribute;
    }

    public ProductFilterItem(JYProductFilterChildModel label) {
        this.label = label;
    }

    public final GoodModel.AttrBean getAttribute() {
        return attribute;
    }

    public final JYProductFilterChildModel getLabel() {
        return label;
    }

    public final boolean isClicked() {
        return clicked;
    }

    public final void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    private GoodModel.AttrBean attribute;
    private JYProductFilterChildModel label;
    private boolean clicked;
}
