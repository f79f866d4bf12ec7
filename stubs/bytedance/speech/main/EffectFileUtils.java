/* Stand-in for the ByteDance effect SDK's EffectFileUtils (bytedance.speech.main, not served): the effects' folder under the root dir, and whether a file is there. */
package bytedance.speech.main;

import java.io.File;

public final class EffectFileUtils {
    private EffectFileUtils() {
    }

    public static String getDir() {
        return File.separator + "effect" + File.separator;
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
