/*
 * Plain mutable holder of five int values and two boolean flags, with no logic.
 */
package app.model;

public final class Metrics {
   public boolean closed;
   public int total;
   public int used;
   public int free;
   public int hits;
   public int peak;
   public boolean dirty;
}
