package sdk.money.core.lib.module.web.data.intent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 第三方网页的地址与标题
 */
public class WebIntent implements Parcelable {
    public String url;
    public String title;

    public WebIntent(String url, String title) {
        this.url = url;
        this.title = title;
    }

    protected WebIntent(Parcel in) {
        url = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WebIntent> CREATOR = new Creator<WebIntent>() {
        @Override
        public WebIntent createFromParcel(Parcel in) {
            return new WebIntent(in);
        }

        @Override
        public WebIntent[] newArray(int size) {
            return new WebIntent[size];
        }
    };
}
