package app.effect;

import com.ss.ugc.effectplatform.model.Effect;

/** Told how the download of one effect goes. */
public interface IFetchEffectListener {
    void onStart(Effect effect);

    void onSuccess(Effect effect);

    void onFailure(Effect effect, EffectException exception);

    void onProgress(Effect effect, int progress, long extraInfo);
}
