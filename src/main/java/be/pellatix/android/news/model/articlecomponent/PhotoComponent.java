package be.pellatix.android.news.model.articlecomponent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhotoComponent extends ArticleComponent implements Parcelable, Serializable {

    private String id;

    /**
     * The JSON key "uri" maps to photoAlbumUri, while this uri field takes "resized_photo_uri".
     */
    @SerializedName("resized_photo_uri")
    private String uri;

    @SerializedName("full_photo_uri")
    private String fullPhotoUri;

    private String caption;

    private String credit;

    @SerializedName("uri")
    private String photoAlbumUri;

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(final String id) {
        this.id = id;
    }

    /**
     * @return the uri
     */
    public String getUri() {
        return uri;
    }

    /**
     * @param uri
     *            the uri to set
     */
    public void setUri(final String uri) {
        this.uri = uri;
    }

    /**
     * @return the fullPhotoUri
     */
    public String getFullPhotoUri() {
        return fullPhotoUri;
    }

    /**
     * @param fullPhotoUri
     *            the fullPhotoUri to set
     */
    public void setFullPhotoUri(final String fullPhotoUri) {
        this.fullPhotoUri = fullPhotoUri;
    }

    /**
     * @return the caption
     */
    public String getCaption() {
        return caption;
    }

    /**
     * @param caption
     *            the caption to set
     */
    public void setCaption(final String caption) {
        this.caption = caption;
    }

    /**
     * @return the credit
     */
    public String getCredit() {
        return credit;
    }

    /**
     * @param credit
     *            the credit to set
     */
    public void setCredit(final String credit) {
        this.credit = credit;
    }

    /**
     * @return the photoAlbumUri
     */
    public String getPhotoAlbumUri() {
        return photoAlbumUri;
    }

    /**
     * @param photoAlbumUri
     *            the photoAlbumUri to set
     */
    public void setPhotoAlbumUri(final String photoAlbumUri) {
        this.photoAlbumUri = photoAlbumUri;
        // Setting the album uri also overwrites uri, which equals and hashCode use.
        this.uri = this.photoAlbumUri;
    }

    @Override
    public int hashCode() {
        // Hashes only the uri, to stay consistent with equals.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getUri() == null) ? 0 : getUri().hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Class match is exact, so a subclass instance never equals a PhotoComponent.
        if (getClass() != obj.getClass())
            return false;
        final PhotoComponent other = (PhotoComponent) obj;
        // Two photos are equal when their uris are equal, both null included; id, caption and
        // credit are ignored.
        if (getUri() == null) {
            if (other.getUri() != null)
                return false;
        } else if (!getUri().equals(other.getUri()))
            return false;
        return true;
    }

    /**
     * The 'describeContents()' method enables one to return a bitmask indicating the set of special object types marshalled by the 'Parcelable' object's 'writeToParcel(Parcel, int)' method.<br/>
     * <br/>
     * 
     * @return a bitmask indicating the set of special object types marshalled by the 'Parcelable' object's 'writeToParcel(Parcel, int)' method
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The 'writeToParcel(Parcel, int)' method is responsible for writing the invoking object's member field  values to the given 'Parcel' object.<br/>
     * <br/>
     * 
     * @param dest the 'Parcel' object in which the object's member field values should be written to 
     * @param flags flags required by the 'Parcel.writeToParcel(Parcelable, int)' method
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Only id, uri, caption and credit are written; full photo uri, album uri and base fields
        // are lost on unparcelling.
        dest.writeString(getId());
        dest.writeString(getUri());
        dest.writeString(getCaption());
        dest.writeString(getCredit());
    }

    /**
     * The '<b>CREATOR</b>' object is a required 'Parcelable.Creator' which instantiates multiple instances of the 'PhotoComponent' class as well as creating and populating an array thereof.<br/>
     * <br/>
     */
    public static final Parcelable.Creator<PhotoComponent> CREATOR = new Parcelable.Creator<PhotoComponent> () {

        /**
         * The 'createFromParcel(Parcel)' method is responsible for instantiating new instances of the 'PhotoComponent' class.<br/>
         * <br/>
         * 
         * @param source a 'Parcel' through which the invoking object's member field data can be read
         * 
         * @return an 'PhotoComponent' object initialized with data from the given 'Parcel' object
         */
        @Override
        public PhotoComponent createFromParcel(final Parcel source) {
            return new PhotoComponent(source);
        }

        /**
         * The 'newArray(int)' method is responsible for instantiating new arrays of the given size.<br/>
         * <br/>
         * 
         * @param size the size of the array to be instantiated
         * 
         * @return an array of the given size
         */
        @Override
        public PhotoComponent[] newArray(final int size) {
            return new PhotoComponent[size];
        }
    };

    /**
     * Public empty constructor of the 'PhotoComponent' class.<br/>
     * <br/>
     */
    public PhotoComponent() {
    }

    /**
     * Private constructor of the 'PhotoComponent' class.<br/>
     * <br/>
     * 
     * @param source a 'Parcel' through which all member values of the 'PhotoComponent' class can be read (i.e. unparcelled)
     */
    private PhotoComponent(final Parcel source) {
        // Reads must follow the exact order of writeToParcel, or fields land in the wrong place.
        this.setId(source.readString());
        this.setUri(source.readString());
        this.setCaption(source.readString());
        this.setCredit(source.readString());
    }
}
