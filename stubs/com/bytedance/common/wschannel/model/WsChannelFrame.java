// Stand-in for a ByteDance wschannel model class (part of ttnet, not served), named WsChannelFrame by its use
// (the real name isn't known): a frame that WsChannelSdk.sendRequest/sendResponse hand to the channel, passed in a Bundle as a Parcelable.
package com.bytedance.common.wschannel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WsChannelFrame implements Parcelable {

    private final int channelId;

    public WsChannelFrame(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(channelId);
    }

    public static final Creator<WsChannelFrame> CREATOR = new Creator<WsChannelFrame>() {
        @Override
        public WsChannelFrame createFromParcel(Parcel in) {
            return new WsChannelFrame(in.readInt());
        }

        @Override
        public WsChannelFrame[] newArray(int size) {
            return new WsChannelFrame[size];
        }
    };
}
