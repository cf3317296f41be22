package app.lazy;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

/**
 * Subtype of SourceElement that declares nothing of its own.
 */
public abstract interface FilterListener extends SourceElement {
}
