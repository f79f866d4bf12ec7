/*
 * Read-only view implemented by both the result message and its builder.
 */
package cn.misatix.imagetotext.module_real_time_asr.speech;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Check hasBestTranscription first, since the getter returns a default instance when unset.
 */
public interface StreamingSpeechResultOrBuilder extends MessageLiteOrBuilder {
    /** 单次/多次识别结果 */
    StreamingTranscription getBestTranscription();

    /**
     * 表示是否为最终识别结果
     */
    boolean getIsFinal();

    /**
     * 单次/多次识别结果
     */
    boolean hasBestTranscription();
}
