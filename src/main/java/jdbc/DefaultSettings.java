/*
 * Holds compile-time defaults: enabled true, limit 10.
 */
package jdbc;


public final class DefaultSettings implements config.DefaultSettings {
  public static final boolean DEFAULT_ENABLED = true;
  public static final int DEFAULT_LIMIT = 10;
}
