/*
 * Stand-in for ByteDance wschannel's frame decoder (part of ttnet, not served): reads a frame as a
 * protobuf message (field 1 the sequence id, 2 the log id, 8 the payload) into a WsChannelMsg.
 */
package msgcodec;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.net.ProtocolException;

public final class MessageDecoder {
    private static final MessageDecoder INSTANCE = new MessageDecoder();

    public static MessageDecoder getInstance() {
        return INSTANCE;
    }

    /** An empty frame gives WsChannelMsg.EMPTY; bytes that are no such frame throw ProtocolException. */
    public WsChannelMsg decode(byte[] data) throws ProtocolException {
        if (data == null || data.length == 0) {
            return WsChannelMsg.EMPTY;
        }
        long seqId = 0;
        long logId = 0;
        byte[] payload = new byte[0];
        try {
            CodedInputStream in = CodedInputStream.newInstance(data);
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                int field = WireFormat.getTagFieldNumber(tag);
                if (field == 1) {
                    seqId = in.readUInt64();
                } else if (field == 2) {
                    logId = in.readUInt64();
                } else if (field == 8) {
                    payload = in.readByteArray();
                } else if (!in.skipField(tag)) {
                    break;
                }
            }
        } catch (IOException e) {
            throw new ProtocolException(e.getMessage());
        }
        return new WsChannelMsg(seqId, logId, payload);
    }
}
