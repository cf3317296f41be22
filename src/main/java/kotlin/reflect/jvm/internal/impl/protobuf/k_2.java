package kotlin.reflect.jvm.internal.impl.protobuf;

/** A message that carries extension fields; j(message) gives them. */
public abstract class k_2 {

    public final h extensions = new h();

    public static h j(k_2 message) {
        return message.extensions;
    }
}
