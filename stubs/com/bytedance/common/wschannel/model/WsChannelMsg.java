// Stand-in for ByteDance wschannel's WsChannelMsg (part of ttnet, not served): one message on a channel, passed in
// Intents and Bundles as a Parcelable.
package com.bytedance.common.wschannel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WsChannelMsg implements Parcelable {

    /** What a decoder gives for a frame that holds no message. */
    public static final WsChannelMsg EMPTY = new WsChannelMsg(0, 0, new byte[0]);

    private final long seqId;
    private final long logId;
    private final byte[] payload;
    private int channelId;

    public WsChannelMsg(long seqId, long logId, byte[] payload) {
        this.seqId = seqId;
        this.logId = logId;
        this.payload = payload;
    }

    public long getSeqId() {
        return seqId;
    }

    public long getLogId() {
        return logId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public String toString() {
        return "WsChannelMsg{channelId=" + channelId + ", seqId=" + seqId + ", logId=" + logId
                + ", payload=" + (payload == null ? 0 : payload.length) + " bytes}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(seqId);
        dest.writeLong(logId);
        dest.writeByteArray(payload);
        dest.writeInt(channelId);
    }

    public static final Creator<WsChannelMsg> CREATOR = new Creator<WsChannelMsg>() {
        @Override
        public WsChannelMsg createFromParcel(Parcel in) {
            WsChannelMsg msg = new WsChannelMsg(in.readLong(), in.readLong(), in.createByteArray());
            msg.setChannelId(in.readInt());
            return msg;
        }

        @Override
        public WsChannelMsg[] newArray(int size) {
            return new WsChannelMsg[size];
        }
    };
}
