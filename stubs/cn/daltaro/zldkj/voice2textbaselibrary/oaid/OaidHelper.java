/*
 * Stand-in for the OAID helper over the MSA device-identifier SDK (com.bun.miitmdid, not served):
 * no identifier provider exists on this machine, so every request answers at once with no ids, and
 * the SDK's native library (msaoaidsec) that the real helper needs loaded first does not exist.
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

    /** The SDK's native library is not part of this stand-in: there is nothing to load. */
    public static void loadLibrary() {
    }

    public void getDeviceIds(Context context, String certFileName) {
        callback.onIdsResult(null, null);
    }
}
