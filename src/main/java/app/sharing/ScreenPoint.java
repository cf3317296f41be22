/*
 * A mutable holder for a float x and y pair and two untyped object slots.
 */
package app.sharing;

public final class ScreenPoint {
    public float x;
    public float y;
    public Object first;
    public Object second;
}
