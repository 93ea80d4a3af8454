package com.pspdfkit.internal.ui.documentinfo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * The DocumentInfoItem is similar to a Android preference item. It has a title and a value.
 */
public class DocumentInfoItem implements Parcelable {

    public static final @NonNull Creator<DocumentInfoItem> CREATOR = new Creator<DocumentInfoItem>() {
        @Override
        public DocumentInfoItem createFromParcel(Parcel in) {
            return new DocumentInfoItem(in);
        }

        @Override
        public DocumentInfoItem[] newArray(int size) {
            return new DocumentInfoItem[size];
        }
    };

    /**
     * The DocumentInfoItem type determines what data the item is related to.
     */
    public enum DocumentInfoItemType {
        //! document title
        TITLE,

        //! document author
        AUTHOR,

        //! document subject
        SUBJECT,

        //! document keywords
        KEYWORDS,

        //! document creator (this usually refers to the software that created the document)
        CREATOR,

        //! document producer (this usually refers to the software that created the PDF when exporting the document)
        PRODUCER,

        //! document creation date
        CREATION_DATE,

        //! document modification date
        MODIFICATION_DATE,

        //! document page count
        NUMBER_OF_PAGES,

        //! document file size
        FILE_SIZE,

        //! document file path
        FILE_PATH,

        //! document signing status
        SIGNING_STATUS,

        //! has password
        PASSWORD,

        //! permissions
        PERMISSIONS,

        //! page binding
        PAGE_BINDING,

        //! custom document data. This is used only when not contained in the built-in SDK types
        CUSTOM
    }

    /**
     * The DocumentInfoItem type.
     */
    private final @NonNull DocumentInfoItemType type;

    /**
     * The DocumentInfoItem label text.
     */
    private final @NonNull String labelTitle;

    /**
     * The DocumentInfoItem value text.
     */
    private @NonNull String labelValue;

    /**
     * State for the editability of the DocumentInfoItem item.
     */
    private final boolean isEditable;

    /**
     * The type is assigned before setLabelValue because keyword normalization depends on it.
     */
    public DocumentInfoItem(@NonNull final DocumentInfoItemType type,
                     @NonNull final String labelTitle,
                     @NonNull final String labelValue,
                     final boolean isEditable) {
        this.type = type;
        this.labelTitle = labelTitle;
        // Going through the setter applies the keyword normalization to the initial value too.
        setLabelValue(labelValue);
        this.isEditable = isEditable;
    }

    /**
     * Returns the type of this DocumentInfoItem object.
     *
     * @return Document info item type.
     */
    public @NonNull DocumentInfoItemType getType() {
        return type;
    }

    /**
     * Returns the label text for the DocumentInfoItem.
     *
     * @return Label text defined for the item.
     */
    public @NonNull String getLabelTitle() {
        return this.labelTitle;
    }

    /**
     * Returns the value text for the DocumentInfoItem.
     *
     * @return Label value for this item as a String.
     */
    public @NonNull String getLabelValue(@NonNull final Context context) {
        // The context is unused here; the value is returned as stored.
        return this.labelValue;
    }

    /**
     * Sets the value text for the DocumentInfoItem.
     *
     * @param labelValue The new label value.
     */
    public void setLabelValue(@NonNull final String labelValue) {
        // For keywords we remove any spaces around comma separators.
        this.labelValue = (this.type == DocumentInfoItemType.KEYWORDS) ? labelValue.replaceAll("\\s*,\\s*", ", ") : labelValue;
    }

    /**
     * Returns the mutability state for the DocumentInfoItem item object.
     *
     * @return The mutability state for the DocumentInfoItem item object.
     */
    public boolean isEditable() {
        return isEditable;
    }

    /**
     * Returns whether or not the item is hidden.
     *
     * @return True if the item has no value and is hidden, false otherwise.
     */
    public boolean isHidden() {
        // An empty value hides the item, so an item whose value is set to "" disappears from
        // display.
        return TextUtils.isEmpty(labelValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal encoding ties parcels to the current order of DocumentInfoItemType constants; -1 stands for
        // a null type.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.labelTitle);
        dest.writeString(this.labelValue);
        dest.writeByte(this.isEditable ? (byte) 1 : (byte) 0);
    }

    /**
     * Read order must match writeToParcel. The stored value is taken as is and is not passed
     * through setLabelValue again, so keyword normalization is not reapplied.
     */
    public DocumentInfoItem(Parcel in) {
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : DocumentInfoItemType.values()[tmpType];
        this.labelTitle = in.readString();
        this.labelValue = in.readString();
        this.isEditable = in.readByte() != 0;
    }
}
