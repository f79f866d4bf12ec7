/*
 * Read accessors of a streaming transcription: the whole text, as a String or as UTF-8 bytes, and
 * its list of pieces, read whole or by index.
 */
package cn.misatix.imagetotext.module_real_time_asr.speech;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view shared by StreamingTranscription and its Builder.
 */
public interface StreamingTranscriptionOrBuilder extends MessageLiteOrBuilder {
    String getTranscribedText();

    ByteString getTranscribedTextBytes();

    List<StreamingTranscriptionPiece> getPieceList();

    int getPieceCount();

    /**
     * index runs from 0 to getPieceCount() - 1.
     */
    StreamingTranscriptionPiece getPiece(int index);

}
