/*
 * Static lookup that takes any IAudioRecorder but never calls its getSessionId.
 */
package cn.misatix.imagetotext.module_real_time_asr.scenes.recoder;

/**
 * 默认的 sessionId，始终返回 0。
 */
public final class RecorderSessionHelper {

    public static int getSessionId(IAudioRecorder recorder) {

        return 0;
    }
}
