/*
 * Adds set to MapAccessor and narrows getElement's return type to ElementFunction.
 */
package app.reflect;

public abstract interface SettableProperty extends MapAccessor, ReadableProperty {

    public abstract ElementFunction getElement();

    public abstract void set(Object target,Object value);
}
