package kotlin.reflect.jvm.internal.impl.protobuf;

/** The check a parsed message passes before it is handed out: b(message) fails on missing required fields. */
public final class c_2 {

    private c_2() {
    }

    public static MessageLite b(MessageLite message) throws InvalidProtocolBufferException {
        if (message != null && !message.isInitialized()) {
            throw new UninitializedMessageException(message).asInvalidProtocolBufferException()
                    .setUnfinishedMessage(message);
        }
        return message;
    }
}
