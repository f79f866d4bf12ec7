/*
 * Read access to one recognition answer: a stream id, a status and a result, for both the message
 * and its builder.
 */
package cn.misatix.imagetotext.module_real_time_asr.speech;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view shared by StreamingSpeechResponse and its Builder.
 */
public interface StreamingSpeechResponseOrBuilder extends MessageLiteOrBuilder {
    String getGlobalStreamId();

    /**
     * Returns the stream id encoded as UTF-8; the message shown builds a new copy on each call.
     */
    ByteString getGlobalStreamIdBytes();

    boolean hasStatus();

    StreamingSpeechStatus getStatus();

    boolean hasResult();

    StreamingSpeechResult getResult();

}
