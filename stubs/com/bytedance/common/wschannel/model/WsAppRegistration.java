// Stand-in for a ByteDance wschannel model class (part of ttnet, not served), named WsAppRegistration by its use
// (the real name isn't known): the app registration that WsChannelSdk.setAppId sends (built from the app id), passed in a Bundle as a Parcelable.
package com.bytedance.common.wschannel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WsAppRegistration implements Parcelable {

    private final int appId;

    public WsAppRegistration(int appId) {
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

    public static final Creator<WsAppRegistration> CREATOR = new Creator<WsAppRegistration>() {
        @Override
        public WsAppRegistration createFromParcel(Parcel in) {
            return new WsAppRegistration(in.readInt());
        }

        @Override
        public WsAppRegistration[] newArray(int size) {
            return new WsAppRegistration[size];
        }
    };
}
