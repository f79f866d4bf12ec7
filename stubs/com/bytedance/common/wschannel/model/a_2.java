// Stand-in for a ByteDance wschannel model class (part of ttnet, not served) that the code names by its obfuscated
// name a_2 (the real name isn't known): the app registration that WsChannelSdk.setAppId sends (built from the app id), passed in a Bundle as a Parcelable.
package com.bytedance.common.wschannel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class a_2 implements Parcelable {

    private final int appId;

    public a_2(int appId) {
        this.appId = appId;
    }

    public int getAppId() {
        return appId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appId);
    }

    public static final Creator<a_2> CREATOR = new Creator<a_2>() {
        @Override
        public a_2 createFromParcel(Parcel in) {
            return new a_2(in.readInt());
        }

        @Override
        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };
}
