package kotlin.reflect.jvm.internal.impl.protobuf;

/** The check a parsed message passes before it is handed out: checkInitialized(message) fails on missing required fields. */
public final class ParsedMessageCheck {

    private ParsedMessageCheck() {
    }

    public static MessageLite checkInitialized(MessageLite message) throws InvalidProtocolBufferException {
        if (message != null && !message.isInitialized()) {
            throw new UninitializedMessageException(message).asInvalidProtocolBufferException()
                    .setUnfinishedMessage(message);
        }
        return message;
    }
}
