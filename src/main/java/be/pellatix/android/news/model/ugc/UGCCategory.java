/*
 * A reader photo category with an id and a name. Its photo list starts empty and is replaced
 * through setPhotos once the photos are fetched.
 */
package be.pellatix.android.news.model.ugc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A category of reader photos; its photos are fetched separately.
 */
public class UGCCategory implements Serializable {

    private long id;

    private String name;

    private List<UGCPhoto> photos = new ArrayList<UGCPhoto>(0);

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<UGCPhoto> getPhotos() {
        return photos;
    }

    /**
     * Stores the list exactly as given; passing null makes getPhotos return null.
     */
    public void setPhotos(List<UGCPhoto> photos) {
        this.photos = photos;
    }
}
