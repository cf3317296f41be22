/*
 * Describes one handler method: the reflected Method, the event type it accepts, an EventBus
 * ThreadMode, a priority and a sticky flag. Equality rests on a lazily built text signature made
 * from the declaring class name, the method name and the event type name. Two instances built from
 * different Method objects therefore still compare equal when those names match. equals builds the
 * signature on both sides before comparing them.
 */
package app.event;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class HandlerMethod
{
    public final Method method;
    public final ThreadMode threadMode;
    public final Class eventType;
    public final int priority;
    public final boolean sticky;

    /**
     * Used for comparison
     */
    public String signature;


    public HandlerMethod(Method method, Class eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }


    public final synchronized void buildSignature() {
        // The null check runs under the method lock, so the string is built once and later calls
        // keep the cached value, even when equals runs on several threads.
        if (signature == null)
            signature = new StringBuilder(64)
                .append(this.method.getDeclaringClass().getName())
                .append('#').append(method.getName()).append('(')
                .append(this.eventType.getName())
                .toString();
    }


    @Override
    public final boolean equals(Object subscription) {
        if (subscription == this) return true;
        if (subscription instanceof HandlerMethod) {
            buildSignature();
            HandlerMethod subscriptionMethod = (HandlerMethod) subscription;
            subscriptionMethod.buildSignature();
            return signature.equals(subscriptionMethod.signature);
        }
        return false;
    }


    @Override
    public final int hashCode() { return method.hashCode(); }
}
