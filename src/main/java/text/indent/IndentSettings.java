/*
 * Two compile-time constants: an enabled flag set to true and an int limit of 10.
 */
package text.indent;

import config.DefaultSettings;

public final class IndentSettings implements DefaultSettings {

    public static final boolean enabled = true;

    public static final int limit = 10;

}
