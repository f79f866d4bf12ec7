// Stand-in for ByteDance wschannel's ConnectionInfo (part of ttnet, not served): a channel's connection state, read
// from the connection JSON the channel reports (its channel_id), passed in Intents as a Parcelable.
package com.bytedance.common.wschannel.model;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

public class ConnectionInfo implements Parcelable {

    public final int channelId;
    private final String json;

    private ConnectionInfo(int channelId, String json) {
        this.channelId = channelId;
        this.json = json;
    }

    public static ConnectionInfo fromJson(JSONObject object) {
        return object == null ? null : new ConnectionInfo(object.optInt("channel_id"), object.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(channelId);
        dest.writeString(json);
    }

    public static final Creator<ConnectionInfo> CREATOR = new Creator<ConnectionInfo>() {
        @Override
        public ConnectionInfo createFromParcel(Parcel in) {
            return new ConnectionInfo(in.readInt(), in.readString());
        }

        @Override
        public ConnectionInfo[] newArray(int size) {
            return new ConnectionInfo[size];
        }
    };
}
