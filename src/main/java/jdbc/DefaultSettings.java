package jdbc;

import yr.Settings;

/**
 * Holds the default values as constants.
 */
public final class DefaultSettings implements Settings {
  public static final boolean DEFAULT_ENABLED = true;
  /**
   * Used where no other limit is given.
   */
  public static final int DEFAULT_LIMIT = 10;
}
