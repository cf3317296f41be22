package app.reflect;

import callback.Callback;

/**
 * Combines Element with Callback and adds no members of its own.
 */
public abstract interface ElementCallback extends Element , Callback {
}
