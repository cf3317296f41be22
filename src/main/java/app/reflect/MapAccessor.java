/*
 * A one-argument element whose get reads a value from a target; getWrapper narrows to
 * CallbackElement.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public abstract interface MapAccessor extends ElementBase, Function1 {

    public abstract CallbackElement getWrapper();

    public abstract Object get(Object target);
}
