package kotlin.reflect.jvm.internal.impl.protobuf;

/** A message that carries extension fields; extensionsOf(message) gives them. */
public abstract class MessageWithExtensions {

    public final ExtensionFields extensions = new ExtensionFields();

    public static ExtensionFields extensionsOf(MessageWithExtensions message) {
        return message.extensions;
    }
}
