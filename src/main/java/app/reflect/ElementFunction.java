/*
 * Joins ExtendedElement with a two-argument Kotlin function and adds no members.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;

public abstract interface ElementFunction extends ExtendedElement, Function2 {
}
