/* Stand-in for the ByteDance effect SDK's UrlModel (com.ss.ugc.effectplatform, not served): a file's uri. */
package com.ss.ugc.effectplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UrlModel implements Parcelable {
    public String uri;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UrlModel> CREATOR = new Creator<UrlModel>() {
        @Override
        public UrlModel createFromParcel(Parcel source) {
            UrlModel model = new UrlModel();
            model.uri = source.readString();
            return model;
        }

        @Override
        public UrlModel[] newArray(int size) {
            return new UrlModel[size];
        }
    };
}
