/*
 * Holds the photo list that Gson reads from the JSON key "ugcs"; the list stays null when that key
 * is absent.
 */
package be.pellatix.android.news.model.ugc;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p/>
 * <p>List of UGC photo's
 */
public class UGCPhotos {

    @SerializedName("ugcs")
    private List<UGCPhoto> photos;

    public List<UGCPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(List<UGCPhoto> photos) {
        this.photos = photos;
    }
}
