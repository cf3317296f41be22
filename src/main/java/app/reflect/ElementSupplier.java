/*
 * Joins ElementWrapper with a no-argument Kotlin function and adds no members.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public abstract interface ElementSupplier extends ElementWrapper, Function0 {
}
