package be.pellatix.android.news.model.ugc;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * <p>The server response on a successfull upload of a photo
 */
public class UGCUploadResponse {
    private long id;
    @SerializedName("share_uri")
    private String shareUri;
    @SerializedName("photo_uri")
    private String photoUri;

    public UGCUploadResponse() {
    }

    public long getId() {
        return id;
    }

    public String getShareUri() {
        return shareUri;
    }

    public String getPhotoUri() {
        return photoUri;
    }
}
