/*
 * Read-only id, name and city of the reader who sent in a photo, as found inside a UGCPhoto.
 */
package be.pellatix.android.news.model.ugc;

import java.io.Serializable;

/**
 * The reader who sent in a photo.
 */
public class UGCAuthor implements Serializable {

    private long id;

    private String name;

    private String city;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }
}
