package be.pellatix.android.news.enums;

/**
 * Where a user-generated photo came from.
 */
public enum UGCPhotoType {
    //The photo comes from the website
    UGC_PHOTO_SITE,
    //The user selected this photo
    UGC_PHOTO_USER,
    //The user uploaded this photo
    UGC_PHOTO_UPLOADED,

}
