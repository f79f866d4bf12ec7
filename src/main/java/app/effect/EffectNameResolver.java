package app.effect;

import com.ss.ugc.effectplatform.model.ProviderEffect;

/** A provider effect's relative path, without a leading "./". */
public final class EffectNameResolver {
    private EffectNameResolver() {
    }

    public static String resolve(ProviderEffect effect) {
        String path = effect.path;
        while (path != null && path.startsWith("./")) {
            path = path.substring(2);
        }
        return path;
    }
}
