/*
 * Holds one integer resource identifier, for the application name string.
 */
package app.badge;

public final class AppResources {

    public static final class StringRes {

        public static final int app_name = 2131886168;
    }
}
