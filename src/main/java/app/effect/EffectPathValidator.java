package app.effect;

import java.io.File;

/** Tells a path relative to the effects' root dir from an absolute one. */
public final class EffectPathValidator {
    private EffectPathValidator() {
    }

    public static boolean isRelativePath(String path) {
        return path != null && !path.isEmpty() && !new File(path).isAbsolute();
    }
}
