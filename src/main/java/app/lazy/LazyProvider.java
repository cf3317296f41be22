package app.lazy;

import metadata.ProtoMetadata;
import metadata.VersionMetadata;
import tables.FunctionTable;
import metadata.TypeTable;

/**
 * Supplies the name resolver, the type and function tables and the dismiss filter together.
 */
public abstract interface LazyProvider extends ProtoMetadata, VersionMetadata {

    public abstract kotlin.reflect.jvm.internal.impl.protobuf.MessageLite getNameResolver();

    public abstract TypeTable getTypeTable();

    public abstract FunctionTable getFunctionTable();

    public abstract FilterListener getDismissFilter();
}
