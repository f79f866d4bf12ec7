/*
 * Callback pair: one method reports RecordHelper.RecordState changes, the other reports errors as
 * strings.
 */
package app.audio.recording;

import com.zlw.main.recorderlib.utils.RecordHelper;

public interface RecordStateListener {
    void onStateChange(RecordHelper.RecordState state);
    void onError(String error);
}
