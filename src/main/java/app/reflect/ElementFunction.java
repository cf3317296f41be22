package app.reflect;

import functions.TwoArgFunction;

/**
 * An ExtendedElement that is also a two-argument function, with no extra members.
 */
public abstract interface ElementFunction extends ExtendedElement, TwoArgFunction {
}
