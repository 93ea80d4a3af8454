// Stand-in for the PDF SDK's com.pspdfkit.annotations.StampAnnotation: a predefined, text or image stamp.
package com.pspdfkit.annotations;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.stamps.StampType;
import com.pspdfkit.utils.Size;

public class StampAnnotation extends Annotation {
    @Nullable private Bitmap bitmap;
    @Nullable private StampType stampType;
    @Nullable private String title;
    @Nullable private String subtitle;

    public StampAnnotation(int pageIndex, @NonNull RectF boundingBox, @NonNull Bitmap bitmap) {
        super(pageIndex);
        setBoundingBox(boundingBox);
        this.bitmap = bitmap;
    }

    /** An image stamp from compressed (PNG, JPEG) image data. */
    public StampAnnotation(int pageIndex, @NonNull RectF boundingBox, @NonNull byte[] compressedImage) {
        this(pageIndex, boundingBox, BitmapFactory.decodeByteArray(compressedImage, 0, compressedImage.length));
    }

    public StampAnnotation(int pageIndex, @NonNull RectF boundingBox, @NonNull StampType stampType) {
        super(pageIndex);
        setBoundingBox(boundingBox);
        this.stampType = stampType;
    }

    @NonNull
    @Override
    public AnnotationType getType() { return AnnotationType.STAMP; }

    @Nullable public Bitmap getBitmap() { return bitmap; }
    public void setBitmap(@Nullable Bitmap bitmap) { this.bitmap = bitmap; }
    @Nullable public StampType getStampType() { return stampType; }
    @Nullable public String getTitle() { return title; }
    public void setTitle(@Nullable String title) { this.title = title; }
    @Nullable public String getSubtitle() { return subtitle; }
    public void setSubtitle(@Nullable String subtitle) { this.subtitle = subtitle; }
    public void setRotation(int rotation) { getInternal().setRotation(rotation); }
    /**
     * This stub ignores contentSize and only passes the rotation on, whereas the SDK also resizes
     * the bounding box to fit the rotated content.
     */
    public void setRotation(int rotation, @NonNull Size contentSize) { getInternal().setRotation(rotation); }
}
