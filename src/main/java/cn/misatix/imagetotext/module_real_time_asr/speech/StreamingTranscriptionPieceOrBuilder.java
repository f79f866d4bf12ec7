/*
 * Read-only accessors for a protobuf-lite transcription piece: its begin and end timestamps, its
 * transcribed text and an integer type.
 */
package cn.misatix.imagetotext.module_real_time_asr.speech;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface StreamingTranscriptionPieceOrBuilder extends MessageLiteOrBuilder {
    long getBeginTimestamp();
    long getEndTimestamp();
    String getTranscribedText();
    /**
     * The transcribed text as UTF-8 bytes.
     */
    ByteString getTranscribedTextBytes();
    int getTranscribedType();
}
