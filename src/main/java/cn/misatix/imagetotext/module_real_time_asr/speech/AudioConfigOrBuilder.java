package cn.misatix.imagetotext.module_real_time_asr.speech;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view shared by AudioConfig and its Builder.
 */
public interface AudioConfigOrBuilder extends MessageLiteOrBuilder {
    /**
     * This is 0 when the field was never set.
     */
    int getSampleRate();

}
