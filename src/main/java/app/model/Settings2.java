/*
 * Plain mutable holder of settings values; enabled starts false and every other field keeps its
 * Java default.
 */
package app.model;

public final class Settings2 {
   public boolean enabled = false;
   public int mode;
   public int index;
   public int size;
   public int limit;
   public int offset;
   public String label;
   public int retries;
}
