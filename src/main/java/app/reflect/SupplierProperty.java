/*
 * A no-argument element whose getWrapper narrows the return type to ElementSupplier.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public abstract interface SupplierProperty extends ElementBase, Function0 {

    public abstract ElementSupplier getWrapper();
}
