/*
 * Holds one shared ConfigHolder, created by ConfigFactory when this class is loaded.
 */
package app.bridge2;

import metadata.ConfigFactory;
import metadata.ConfigHolder;

public abstract class Environment2 {
   public static final ConfigHolder bridge = ConfigFactory.create();
}
