package kotlin.reflect.jvm.internal.impl.protobuf;

/**
 * One extension field of a message as the app's extension writer reads it: its number, its
 * wire type and whether it holds a list.
 */
public final class ExtensionField {

    public final int number;
    public final WireFormat.FieldType type;
    public final boolean repeated;

    public ExtensionField(int number, WireFormat.FieldType type, boolean repeated) {
        this.number = number;
        this.type = type;
        this.repeated = repeated;
    }
}
