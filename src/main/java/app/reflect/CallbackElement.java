package app.reflect;

import kotlin.jvm.functions.Function1;

/**
 * An ElementWrapper that is also a Function1; no members are added.
 */
public abstract interface CallbackElement extends ElementWrapper, Function1 {
}
