/*
 * Keeps a message's extension values in a TreeMap keyed by ExtensionField, so iteration runs in
 * ascending field number, and writes one value in the encoding its wire type needs.
 * writeElementNoTag writes no tag, so callers must write the tag first. It casts value to the
 * boxed Java type that matches the wire type, so a value of another type fails with a
 * ClassCastException, and a null value fails with a NullPointerException on unboxing.
 */
package kotlin.reflect.jvm.internal.impl.protobuf;

import java.io.IOException;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * The extension fields of one message (fields), kept in field-number order, and the writing of one
 * field value without its tag (writeElementNoTag).
 */
public final class ExtensionFields {

    /**
     * The comparator looks only at number. Two keys with the same number but a different type or
     * repeated flag count as one key, and putting the second one replaces the first one's value.
     */
    public final Map<ExtensionField, Object> fields = new TreeMap<>(new Comparator<ExtensionField>() {
        @Override
        public int compare(ExtensionField left, ExtensionField right) {
            return Integer.compare(left.number, right.number);
        }
    });

    /** Writes value in the form its wire type asks for; enums are written by their number. */
    public static void writeElementNoTag(CodedOutputStream output, WireFormat.FieldType type, Object value)
            throws IOException {
        switch (type) {
            case DOUBLE:
                output.writeDoubleNoTag((Double) value);
                break;
            case FLOAT:
                output.writeFloatNoTag((Float) value);
                break;
            case INT64:
                output.writeInt64NoTag((Long) value);
                break;
            case UINT64:
                output.writeUInt64NoTag((Long) value);
                break;
            case INT32:
                output.writeInt32NoTag((Integer) value);
                break;
            case FIXED64:
                output.writeFixed64NoTag((Long) value);
                break;
            case FIXED32:
                output.writeFixed32NoTag((Integer) value);
                break;
            case BOOL:
                output.writeBoolNoTag((Boolean) value);
                break;
            case STRING:
                output.writeStringNoTag((String) value);
                break;
            case GROUP:
                output.writeGroupNoTag((MessageLite) value);
                break;
            case MESSAGE:
                output.writeMessageNoTag((MessageLite) value);
                break;
            case BYTES:
                // BYTES accepts either a ByteString or a raw byte array; any other object fails on
                // the byte[] cast.
                if (value instanceof ByteString) {
                    output.writeBytesNoTag((ByteString) value);
                } else {
                    output.writeByteArrayNoTag((byte[]) value);
                }
                break;
            case UINT32:
                output.writeUInt32NoTag((Integer) value);
                break;
            case SFIXED32:
                output.writeSFixed32NoTag((Integer) value);
                break;
            case SFIXED64:
                output.writeSFixed64NoTag((Long) value);
                break;
            case SINT32:
                // SINT32 and SINT64 use zigzag encoding, so a small negative number such as -1
                // takes one byte, whereas INT32 writes -1 as ten bytes.
                output.writeSInt32NoTag((Integer) value);
                break;
            case SINT64:
                output.writeSInt64NoTag((Long) value);
                break;
            case ENUM:
                // An enum may arrive as an EnumLite constant or already as its Integer number;
                // both are written as the same varint.
                if (value instanceof Internal.EnumLite) {
                    output.writeEnumNoTag(((Internal.EnumLite) value).getNumber());
                } else {
                    output.writeEnumNoTag((Integer) value);
                }
                break;
        }
    }
}
