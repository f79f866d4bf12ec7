package app.effect;

import com.ss.ugc.effectplatform.model.ProviderEffect;

/** Told how the download of a provider effect goes. */
public interface IDownloadProviderEffectProgressListener {
    void onSuccess(ProviderEffect response);

    void onFailure(ProviderEffect effect, EffectException exception);

    void onProgress(ProviderEffect effect, int progress, long extraInfo);
}
