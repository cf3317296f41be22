package kotlin.reflect.jvm.internal.impl.protobuf;

/**
 * One extension field of a message as the app's extension writer reads it: its number (b), its
 * wire type (c) and whether it holds a list (d).
 */
public final class l_2 {

    public final int b;
    public final WireFormat.FieldType c;
    public final boolean d;

    public l_2(int number, WireFormat.FieldType type, boolean repeated) {
        this.b = number;
        this.c = type;
        this.d = repeated;
    }
}
