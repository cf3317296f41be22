package app.reflect;

import kotlin.Function;

/**
 * Combines Element with Function and adds no members of its own.
 */
public abstract interface ElementCallback extends Element , Function {
}
