/*
 * Combines Wrapper and ElementCallback and adds no members of its own.
 */
package app.reflect;

public abstract interface ElementWrapper extends Wrapper, ElementCallback {
}
