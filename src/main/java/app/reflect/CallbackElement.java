package app.reflect;

import functions.ApiCallback;

/**
 * An ElementWrapper that is also an ApiCallback; no members are added.
 */
public abstract interface CallbackElement extends ElementWrapper, ApiCallback {
}
