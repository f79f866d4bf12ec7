package app.util;

import java.io.File;

/**
 * File path helpers.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /** Joins a directory and the names under it with the platform's separator. */
    public static String join(String first, String... more) {
        // File drops doubled and trailing separators, so join("a/", "b") gives "a/b". A name
        // starting with "/" still goes under the earlier path: join("a", "/b") gives "a/b".
        File file = new File(first);
        for (String name : more) {
            file = new File(file, name);
        }
        return file.getPath();
    }
}
