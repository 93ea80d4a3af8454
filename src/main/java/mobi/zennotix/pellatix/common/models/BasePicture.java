package mobi.zennotix.pellatix.common.models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import mobi.zennotix.android.common.utils.ITPParcelable;
import mobi.zennotix.pellatix.common.utils.PictureUtils;

/**
 * Picture data parcelled field by field; reading must follow the exact write order.
 */
public class BasePicture implements ITPParcelable {
    protected String url;
    protected double width;
    protected double height;
    protected String copyright;
    protected String caption;

    /**
     * Cached at construction or read from a parcel; never recalculated when fields change.
     */
    protected transient double ratio;

    /**
     * Leaves all fields at defaults, ratio 0, until readFromParcel or constructFromCursor fills
     * them.
     */
    public BasePicture() {
    }

    public BasePicture(String url, String copyright, String caption, double width, double height) {
        this.url = url;
        this.copyright = copyright;
        this.caption = caption;
        this.width = width;
        this.height = height;

        ratio = PictureUtils.getRatio(this.width, this.height);
    }

    public String getURL() {
        return url;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getCaption() {
        return caption;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    /**
     * Computes from the current width and height, unlike getRatio which returns the stored value.
     */
    public double calculateRatio() {
        return PictureUtils.getRatio(width, height);
    }

    /**
     * The ratio is fixed based on the width/height of the image at construction time.
     */
    public double getRatio() {
        return ratio;
    }

    /**
     * Construct a BasePicture object from cursor
     *
     * @param cursor
     * @param prefix Column prefix, default implementation does nothing.
     */
    public void constructFromCursor(Cursor cursor, String prefix) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(copyright);
        dest.writeString(caption);
        dest.writeDouble(width);
        dest.writeDouble(height);
        // Ratio is parcelled as stored, not recalculated, so the receiver gets the same cached
        // value.
        dest.writeDouble(ratio);
    }

    @Override
    public void readFromParcel(Parcel source) {
        url = source.readString();
        copyright = source.readString();
        caption = source.readString();
        width = source.readDouble();
        height = source.readDouble();
        ratio = source.readDouble();
    }

    public static final Parcelable.Creator<BasePicture> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            // Built with the empty constructor, then filled from the parcel.
            BasePicture bp = new BasePicture();
            bp.readFromParcel(source);
            return bp;
        }

        @Override
        public Object[] newArray(int size) {
            return new BasePicture[size];
        }
    };
}
