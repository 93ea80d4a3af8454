package com.pspdfkit.internal.ui.documentinfo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The DocumentInfoItemGroup is similar to an Android preference group. It has a title and icon and can contain any number of
 * DocumentInfoItem elements.
 */
public class DocumentInfoItemGroup implements Parcelable {
    public static final @NonNull Creator<DocumentInfoItemGroup> CREATOR = new Creator<DocumentInfoItemGroup>() {
        @Override
        public DocumentInfoItemGroup createFromParcel(Parcel in) {
            return new DocumentInfoItemGroup(in);
        }

        @Override
        public DocumentInfoItemGroup[] newArray(int size) {
            return new DocumentInfoItemGroup[size];
        }
    };

    /**
     * The type of DocumentInfoItem group provides information about its contents.
     */
    public enum GroupType {
        //! control group about document content like title, author, etc.
        CONTENT,

        //! control group about changes made to the document
        CHANGES,

        //! control group about document size like file size, page count, etc.
        SIZE
    }

    /**
     * Document info group type, used to decide what fields to display in the group and which icon to use.
     */
    private final @NonNull GroupType type;
    /**
     * Title for the group, to be used by the publicly facing UI.
     */
    private @NonNull String title;
    /**
     * Icon resource id for the group, to be used by the publicly facing UI.
     */
    private @DrawableRes int iconResourceId;
    /**
     * List of items in the group, each item can be hidden or modified separately.
     */
    private @NonNull List<DocumentInfoItem> items;

    /**
     * The items list is stored as passed, not copied, so later changes by the caller show up in
     * this group.
     */
    public DocumentInfoItemGroup(@NonNull final GroupType type,
                      @NonNull final String title,
                      @DrawableRes final int iconResourceId,
                      @NonNull final List<DocumentInfoItem> items) {
        this.type = type;
        this.title = title;
        this.iconResourceId = iconResourceId;
        this.items = items;
    }

    /**
     * Returns the document info group type.
     *
     * @return Document info group type.
     */
    public @NonNull GroupType getType() {
        return type;
    }

    /**
     * Returns the title for the group.
     *
     * @return Title string.
     */
    public @NonNull String getTitle() {
        return title;
    }

    /**
     * Sets the group item title.
     *
     * @param title The new title for the group.
     */
    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    /**
     * Returns the group icon resource id.
     *
     * @return The resource identifier for the group icon.
     */
    public @DrawableRes int getIconResourceId() {
        return iconResourceId;
    }

    /**
     * Sets the group icon resource id.
     *
     * @param iconResourceId The new resource identifier for the group icon.
     */
    public void setIconResourceId(@DrawableRes final int iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    /**
     * Returns the items in the group.
     *
     * @return List of group items.
     */
    public @NonNull List<DocumentInfoItem> getItems() {
        // Returns the live list; changing it changes the group's contents.
        return items;
    }

    /**
     * Sets the items in the group.
     *
     * @param items The new items for the group.
     */
    public void setItems(@NonNull List<DocumentInfoItem> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is written as its ordinal, so reordering or inserting GroupType constants breaks
        // parcels written by other builds; -1 marks a null type.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.title);
        dest.writeInt(this.iconResourceId);
        // Items must be Parcelable for writeList; the read side restores them with the
        // DocumentInfoItem class loader.
        dest.writeList(this.items);
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: type, title, icon id, items.
     */
    public DocumentInfoItemGroup(Parcel in) {
        int tmpType = in.readInt();
        // An ordinal outside GroupType.values() throws ArrayIndexOutOfBoundsException, and -1 yields a
        // null type despite the NonNull annotation.
        this.type = tmpType == -1 ? null : GroupType.values()[tmpType];
        this.title = in.readString();
        this.iconResourceId = in.readInt();
        // The list is always a fresh ArrayList, so a group restored from a parcel shares no list
        // with the group it was written from.
        this.items = new ArrayList<>();
        in.readList(this.items, DocumentInfoItem.class.getClassLoader());
    }
}
