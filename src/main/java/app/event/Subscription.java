/*
 * Binds a handler method to the object it runs on, with a volatile active flag that starts true.
 * Two subscriptions are equal only for the identical target and equal handler signatures.
 */
package app.event;

/**
 * 订阅者
 *
 */
public final class Subscription
{
    public final Object target;
    public final HandlerMethod method;
    public volatile boolean active;


    public Subscription(Object target, HandlerMethod method) {
        this.target = target;
        this.method = method;
        active = true;
    }


    @Override
    public final boolean equals(Object other) {
        if (other instanceof Subscription) {
            Subscription otherSubscription = (Subscription) other;
            return this.target == otherSubscription.target && method.equals(otherSubscription.method);
        } else return false;
    }


    @Override
    public final int hashCode() {
        // Reads signature without building it, so the handler's buildSignature must run before
        // this is hashed.
        return target.hashCode() + method.signature.hashCode();
    }
}
