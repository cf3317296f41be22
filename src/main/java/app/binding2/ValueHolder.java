/*
 * Wraps one object reference, set once at construction; null is accepted.
 */
package app.binding2;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object obj) {
      this.value = obj;
    }
}
