package app.reflect;

import functions.ApiCallback;

public abstract interface MapAccessor extends ElementBase, ApiCallback {

    /**
     * Narrows getWrapper to CallbackElement; get reads this property's value from target.
     */
    public abstract CallbackElement getWrapper();

    public abstract Object get(Object target);
}
