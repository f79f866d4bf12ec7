/*
 * Holds two compile-time constants: an enabled flag and a default limit of 10.
 */
package sqlutil;

import config.DefaultSettings;

public final class SqlSettings implements DefaultSettings {

    public static final boolean enabled = true;

    public static final int defaultLimit = 10;

}
