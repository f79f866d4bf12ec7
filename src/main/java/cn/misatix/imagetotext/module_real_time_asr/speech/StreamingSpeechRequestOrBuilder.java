/*
 * Read access to one stream request, which holds the stream settings and a block of audio bytes.
 */
package cn.misatix.imagetotext.module_real_time_asr.speech;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view shared by StreamingSpeechRequest and its Builder.
 */
public interface StreamingSpeechRequestOrBuilder extends MessageLiteOrBuilder {
    boolean hasStreamingSpeechConfig();

    StreamingSpeechConfig getStreamingSpeechConfig();

    /**
     * Unset audio reads as an empty ByteString, never null.
     */
    ByteString getAudioData();

}
