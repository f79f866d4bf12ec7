/*
 * Packs what a picked audio file says about itself into a Bundle and starts a tool screen with it
 * through BaseActivity.startActivity. The two toSwitchText overloads fill the same order-form keys
 * but tag the source through KEY_FROM: FROM_PATH for a device file, FROM_RECORD for a saved
 * record. Only the record variant adds the file id, order id and transcription status. toAudioCut
 * passes the title, path and duration straight through.
 */
package navigator;

import android.os.Bundle;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.misatix.imagetotext.core.ui.audiofile.activity.CheapEditFileActivity;
import cn.misatix.imagetotext.core.ui.audiofile.activity.SwitchOrderSubmitActivity;

import app.util.StringUtils;

/** Opens the tool screens for a device audio file picked from a list. */
public class AudioNavigator {

    /** The transcription order form for a file by its path. */
    public static void toSwitchText(BaseActivity activity, LocalAudioFileBean bean) {
        Bundle bundle = new Bundle();
        // KEY_FROM tells the order form which set of keys to read, since a device file has no
        // record id, order id or status to send.
        bundle.putInt(SwitchOrderSubmitActivity.KEY_FROM, SwitchOrderSubmitActivity.FROM_PATH);
        bundle.putString(SwitchOrderSubmitActivity.KEY_NAME, bean.getName());
        bundle.putLong(SwitchOrderSubmitActivity.KEY_SIZE, bean.getSize());
        bundle.putInt(SwitchOrderSubmitActivity.KEY_DUR, bean.getDuration());
        // The format is taken from the path's extension, not from a field of the bean.
        bundle.putString(SwitchOrderSubmitActivity.KEY_FORMAT, StringUtils.getAudioExtension(bean.getPath()));
        bundle.putString(SwitchOrderSubmitActivity.KEY_PATH, bean.getPath());
        activity.startActivity(SwitchOrderSubmitActivity.class, bundle);
    }

    /** The transcription order form for a file stored in the app's list. */
    public static void toSwitchText(BaseActivity activity, AudioFileBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt(SwitchOrderSubmitActivity.KEY_FROM, SwitchOrderSubmitActivity.FROM_RECORD);
        bundle.putLong(SwitchOrderSubmitActivity.KEY_FILE_ID, bean.getAudioId());
        bundle.putString(SwitchOrderSubmitActivity.KEY_ORDER_ID, bean.getSwitchTextOrderId());
        bundle.putString(SwitchOrderSubmitActivity.KEY_NAME, bean.getTitle());
        // getFileSize can return null on a saved record, so 0 is sent instead; unboxing the null
        // directly would throw.
        bundle.putLong(SwitchOrderSubmitActivity.KEY_SIZE, bean.getFileSize() != null ? bean.getFileSize() : 0L);
        bundle.putInt(SwitchOrderSubmitActivity.KEY_DUR, bean.getDuration());
        bundle.putString(SwitchOrderSubmitActivity.KEY_FORMAT, StringUtils.getAudioExtension(bean.getFileLocalPath()));
        bundle.putInt(SwitchOrderSubmitActivity.KEY_STATUS, bean.getSwitchTextStatus());
        bundle.putString(SwitchOrderSubmitActivity.KEY_PATH, bean.getFileLocalPath());
        activity.startActivity(SwitchOrderSubmitActivity.class, bundle);
    }

    /** The audio cutter on a local file. */
    public static void toAudioCut(BaseActivity activity, String title, String path, int duration) {
        Bundle bundle = new Bundle();
        bundle.putString(CheapEditFileActivity.KEY_FILENAME, title);
        bundle.putString(CheapEditFileActivity.KEY_PATH, path);
        // The duration goes under the literal key "key_duration" rather than a constant of the
        // cutter screen.
        bundle.putInt("key_duration", duration);
        activity.startActivity(CheapEditFileActivity.class, bundle);
    }
}
