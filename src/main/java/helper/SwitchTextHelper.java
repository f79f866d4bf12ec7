/*
 * Copies a VoiceCloudBean's id, order id, name, size, duration and format into a Bundle under
 * SwitchOrderSubmitActivity's keys, then starts that activity through the BaseActivity helper.
 */
package helper;

import android.os.Bundle;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudBean;
import cn.misatix.imagetotext.core.ui.audiofile.activity.SwitchOrderSubmitActivity;

/** Opens the transcription order form for a cloud file, by its server id. */
public class SwitchTextHelper {

    public static void startSwitchText(BaseActivity activity, VoiceCloudBean bean) {
        Bundle bundle = new Bundle();
        // FROM_SERVER under KEY_FROM tells the form where the values below came from.
        bundle.putInt(SwitchOrderSubmitActivity.KEY_FROM, SwitchOrderSubmitActivity.FROM_SERVER);
        bundle.putString(SwitchOrderSubmitActivity.KEY_SERVER_FILE_ID, bean.getId());
        bundle.putString(SwitchOrderSubmitActivity.KEY_ORDER_ID, bean.getVoice_text_order_id());
        bundle.putString(SwitchOrderSubmitActivity.KEY_NAME, bean.getVoice_file_name());
        // Size is stored as a long and duration as an int, so the form must read them back with
        // the same types or get defaults.
        bundle.putLong(SwitchOrderSubmitActivity.KEY_SIZE, bean.getVoice_size());
        bundle.putInt(SwitchOrderSubmitActivity.KEY_DUR, bean.getVoice_time());
        bundle.putString(SwitchOrderSubmitActivity.KEY_FORMAT, bean.getVoice_format());
        activity.startActivity(SwitchOrderSubmitActivity.class, bundle);
    }
}
