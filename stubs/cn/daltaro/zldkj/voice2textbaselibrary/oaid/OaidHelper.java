/*
 * Stand-in for the OAID helper over the MSA device-identifier SDK (com.bun.miitmdid, not served):
 * no identifier provider exists on this machine, so every request answers at once with no ids.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.oaid;

import android.content.Context;

public class OaidHelper {

    public interface OnIdsCallback {
        void onIdsResult(String ids, String oaid);
    }

    private final OnIdsCallback callback;

    public OaidHelper(OnIdsCallback callback) {
        this.callback = callback;
    }

    public void getDeviceIds(Context context, String certFileName) {
        callback.onIdsResult(null, null);
    }
}
