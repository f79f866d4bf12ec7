// Stand-in for a ByteDance wschannel model class (part of ttnet, not served) that the code names by its obfuscated
// name c_2 (the real name isn't known): a frame that WsChannelSdk.sendRequest/sendResponse hand to the channel, passed in a Bundle as a Parcelable.
package com.bytedance.common.wschannel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class c_2 implements Parcelable {

    private final int channelId;

    public c_2(int channelId) {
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

    public static final Creator<c_2> CREATOR = new Creator<c_2>() {
        @Override
        public c_2 createFromParcel(Parcel in) {
            return new c_2(in.readInt());
        }

        @Override
        public c_2[] newArray(int size) {
            return new c_2[size];
        }
    };
}
