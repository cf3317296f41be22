package app.reflect;

import functions.NoArgFunction;

public abstract interface SupplierProperty extends ElementBase, NoArgFunction {

    /**
     * Narrows ElementBase.getWrapper to ElementSupplier for properties read without arguments.
     */
    public abstract ElementSupplier getWrapper();
}
