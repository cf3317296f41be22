/*
 * An ElementBase that also exposes an ExtendedElement through getElement.
 */
package app.reflect;

public abstract interface ReadableProperty extends ElementBase {

    public abstract ExtendedElement getElement();
}
