/*
 * Has the same two parents as ElementWrapper, Wrapper and ElementCallback, and adds nothing.
 */
package app.reflect;

public abstract interface ExtendedElement extends Wrapper, ElementCallback {
}
