/*
 * Offers a static entry point that receives a recorder callback and an audio byte buffer.
 */
package cn.misatix.imagetotext.module_real_time_asr.scenes.recoder;

/**
 * 默认的音频数据回调，不做任何处理。
 */
public final class CallbackDispatcher {

    public static void dispatchData(IAudioRecorder.RecordCallback callback, byte[] data) {

    }
}
