package mobi.zennotix.android.common.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Interface for making it easier to implement custom parcelables (using an {@link ITPParcelableCreator}).
 */
public interface ITPParcelable extends Parcelable {

    /**
     * Called on a new instance made by the no-argument constructor, so implementers need one that
     * is accessible.
     */
    public void readFromParcel(Parcel source);

}
