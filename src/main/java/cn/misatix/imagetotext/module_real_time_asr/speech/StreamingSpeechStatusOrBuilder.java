/*
 * Read-only accessor shared by the status message and its builder.
 */
package cn.misatix.imagetotext.module_real_time_asr.speech;

import com.google.protobuf.MessageLiteOrBuilder;

public interface StreamingSpeechStatusOrBuilder extends MessageLiteOrBuilder {
    /** 已处理的音频时间戳 */
    long getProcessedTimestamp();
}
