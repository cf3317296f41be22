/*
 * The contract for a deserialized descriptor that also has a container source and exposes its
 * lookup helpers: a name resolver typed as a protobuf message, a type table, a function table and
 * a filter listener.
 */
package app.lazy;

import kotlin.reflect.jvm.internal.impl.descriptors.DeserializedDescriptor;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DescriptorWithContainerSource;
import tables.FunctionTable;
import metadata.TypeTable;

public abstract interface LazyProvider extends DeserializedDescriptor, DescriptorWithContainerSource {

    public abstract kotlin.reflect.jvm.internal.impl.protobuf.MessageLite getNameResolver();

    public abstract TypeTable getTypeTable();

    public abstract FunctionTable getFunctionTable();

    public abstract FilterListener getDismissFilter();
}
