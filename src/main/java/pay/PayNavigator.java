package pay;

import android.os.Bundle;

import app.util.StringUtils;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity.BuyComboActivity;
import cn.daltaro.voice.recorder.luyinji.mvp.ui.my.activity.VipPrivilegeActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.misatix.imagetotext.core.ui.audiofile.activity.CheapEditFileActivity;
import cn.misatix.imagetotext.core.ui.audiofile.activity.SwitchOrderSubmitActivity;

/**
 * Opens the purchase screens (BuyComboActivity, VipPrivilegeActivity) and the screens a recording
 * goes on to from the file list: the transcription order form and the audio cutter.
 */
public class PayNavigator {

    /** The purchase screen on the tab of a goods type: "1" gold, "2" transcription time, "3" diamond. */
    public static void navigate(BaseActivity activity, String type) {
        // A reader calling getString gets null for a missing key, so this acts like
        // startComboPage(activity, type, null).
        Bundle bundle = new Bundle();
        bundle.putString(BuyComboActivity.KEY_TYPE, type);
        activity.startActivity(BuyComboActivity.class, bundle);
    }

    /** The purchase screen on the tab of type ("" for the first), with goodId selected when given. */
    public static void startComboPage(BaseActivity activity, String type, String goodId) {
        Bundle bundle = new Bundle();
        bundle.putString(BuyComboActivity.KEY_TYPE, type);
        // A null goodId is stored as null, which the reader cannot tell from an absent key.
        bundle.putString(BuyComboActivity.KEY_GOOD_ID, goodId);
        activity.startActivity(BuyComboActivity.class, bundle);
    }

    /** The privileges of a VIP level: "1" gold, "3" diamond. */
    public static void startVipPage(BaseActivity activity, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(VipPrivilegeActivity.KEY_TYPE, type);
        activity.startActivity(VipPrivilegeActivity.class, bundle);
    }

    /** The transcription order form for a local recording. */
    public static void startSwitchText(BaseActivity activity, AudioFileBean bean) {
        // This puts the same extras as AudioNavigator.toSwitchText(BaseActivity, AudioFileBean); a
        // change to the form's keys must reach both.
        Bundle bundle = new Bundle();
        bundle.putInt(SwitchOrderSubmitActivity.KEY_FROM, SwitchOrderSubmitActivity.FROM_RECORD);
        bundle.putLong(SwitchOrderSubmitActivity.KEY_FILE_ID, bean.getAudioId());
        bundle.putString(SwitchOrderSubmitActivity.KEY_ORDER_ID, bean.getSwitchTextOrderId());
        bundle.putString(SwitchOrderSubmitActivity.KEY_NAME, bean.getTitle());
        // The boxed size may be null, and unboxing it would throw, so 0 is sent.
        bundle.putLong(SwitchOrderSubmitActivity.KEY_SIZE, bean.getFileSize() != null ? bean.getFileSize() : 0L);
        bundle.putInt(SwitchOrderSubmitActivity.KEY_DUR, bean.getDuration());
        bundle.putString(SwitchOrderSubmitActivity.KEY_FORMAT, StringUtils.getAudioExtension(bean.getFileLocalPath()));
        bundle.putInt(SwitchOrderSubmitActivity.KEY_STATUS, bean.getSwitchTextStatus());
        bundle.putString(SwitchOrderSubmitActivity.KEY_PATH, bean.getFileLocalPath());
        activity.startActivity(SwitchOrderSubmitActivity.class, bundle);
    }

    /** The audio cutter on a local file. */
    public static void startAudioCut(BaseActivity activity, String title, String path, int duration) {
        Bundle bundle = new Bundle();
        bundle.putString(CheapEditFileActivity.KEY_FILENAME, title);
        bundle.putString(CheapEditFileActivity.KEY_PATH, path);
        // This uses the literal key shared with AudioNavigator.toAudioCut; the cutter must read
        // exactly this string.
        bundle.putInt("key_duration", duration);
        activity.startActivity(CheapEditFileActivity.class, bundle);
    }
}
