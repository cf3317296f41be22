package app.reflect;

import functions.NoArgFunction;

/**
 * An ElementWrapper that can be called with no arguments; it declares nothing further.
 */
public abstract interface ElementSupplier extends ElementWrapper, NoArgFunction {
}
