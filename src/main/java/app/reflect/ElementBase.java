/*
 * An Element that also exposes an ElementWrapper through getWrapper.
 */
package app.reflect;

public abstract interface ElementBase extends Element {

    public abstract ElementWrapper getWrapper();
}
