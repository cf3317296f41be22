package app.lazy;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

/**
 * Combines a callable member descriptor with lazy table access and declares no members.
 */
public abstract interface LazyMetadata extends CallableMemberDescriptor, LazyProvider {
}
