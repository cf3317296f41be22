/*
 * Stateless marker type exposed as one shared instance through INSTANCE.
 */
package app.dispatch3;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
