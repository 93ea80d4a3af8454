/*
 * One reader photo as parsed from JSON: its author, site, title, text, image URI and publication
 * date, plus a like count and the names of those who liked it. Only the like count and the like
 * names can be changed after parsing.
 */
package be.pellatix.android.news.model.ugc;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * A photo sent in by a reader, with its likes.
 */
public class UGCPhoto implements Serializable {

    private long id;

    private String title;

    private String text;

    private String site;

    private UGCAuthor author;

    @SerializedName("photo_uri")
    private String photoUri;

    @SerializedName("publication_date")
    private Date publicationDate;

    private int likes;

    /**
     * Null when the JSON has no like_names, whereas the like count then reads 0.
     */
    @SerializedName("like_names")
    private ArrayList<String> likeNames;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getSite() {
        return site;
    }

    public UGCAuthor getAuthor() {
        return author;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public Date getPublicationDate() {
        return publicationDate;
    }

    public int getLikes() {
        return likes;
    }

    /**
     * Sets the count alone: the count and likeNames are set separately and are not checked against
     * each other.
     */
    public void setLikes(int likes) {
        this.likes = likes;
    }

    public ArrayList<String> getLikeNames() {
        return likeNames;
    }

    public void setLikeNames(ArrayList<String> likeNames) {
        this.likeNames = likeNames;
    }
}
