/*
 * Mutable set of four public int edges, with no checks tying them together.
 */
package app.model;

public final class Bounds {
   public int left;
   public int top;
   public int right;
   public int bottom;
}
