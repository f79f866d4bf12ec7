/*
 * Starts SwitchOrderSubmitActivity for an order taken from the list, copying the order's cloud
 * file id, order id, file name, size, duration and status into the launch bundle and marking the
 * launch as coming from an order.
 */
package d7;

import android.os.Bundle;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.misatix.imagetotext.core.ui.audiofile.activity.SwitchOrderSubmitActivity;

import app.util.StringUtils;

/** Opens an order that has no finished text on its order form, by its cloud file and order id. */
public class OrderRouter {

    public static void openOrder(BaseActivity activity, VoiceTextOrderListBean item) {
        Bundle bundle = new Bundle();
        bundle.putInt(SwitchOrderSubmitActivity.KEY_FROM, SwitchOrderSubmitActivity.FROM_ORDER);
        bundle.putString(SwitchOrderSubmitActivity.KEY_SERVER_FILE_ID, item.getVoice_cloud_id());
        bundle.putString(SwitchOrderSubmitActivity.KEY_ORDER_ID, item.getId());
        bundle.putString(SwitchOrderSubmitActivity.KEY_NAME, item.getVoice_file_name());
        bundle.putLong(SwitchOrderSubmitActivity.KEY_SIZE, item.getVoice_size());
        bundle.putInt(SwitchOrderSubmitActivity.KEY_DUR, item.getVoice_time());
        // The format is not a field of the item; it is worked out from the file name's extension,
        // so a name without one passes on whatever getAudioExtension returns for it.
        bundle.putString(SwitchOrderSubmitActivity.KEY_FORMAT, StringUtils.getAudioExtension(item.getVoice_file_name()));
        bundle.putInt(SwitchOrderSubmitActivity.KEY_STATUS, item.getStatus());
        activity.startActivity(SwitchOrderSubmitActivity.class, bundle);
    }
}
