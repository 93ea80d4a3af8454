// Stand-in for the PDF SDK's com.pspdfkit.annotations.stamps.StampPickerItem: one entry of the stamp picker, from
// which a stamp annotation is created.
package com.pspdfkit.annotations.stamps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.appearance.AppearanceStreamGenerator;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

public final class StampPickerItem {
    private static final float DEFAULT_WIDTH = 200f;
    private static final float DEFAULT_HEIGHT = 70f;

    @Nullable private final PredefinedStampType type;
    @Nullable private final Bitmap bitmap;
    @Nullable private final String title;
    @Nullable private final String subtitle;
    private final float defaultPdfWidth;
    private final float defaultPdfHeight;

    private StampPickerItem(Builder builder) {
        type = builder.type;
        bitmap = builder.bitmap;
        title = builder.title;
        subtitle = builder.subtitle;
        defaultPdfWidth = builder.width;
        defaultPdfHeight = builder.height;
    }

    /**
     * The context is ignored and no title or subtitle is set, so getTitle falls back to the stored
     * stamp name such as "SignHere"; the SDK uses the context to fill in the item's localized
     * texts.
     */
    @NonNull
    public static Builder fromPredefinedType(@NonNull Context context, @NonNull PredefinedStampType type) {
        Builder builder = new Builder();
        builder.type = type;
        return builder;
    }

    @NonNull
    public static Builder fromBitmap(@NonNull Bitmap bitmap) {
        Builder builder = new Builder();
        builder.bitmap = bitmap;
        builder.width = bitmap.getWidth();
        builder.height = bitmap.getHeight();
        return builder;
    }

    @NonNull
    public static List<StampPickerItem> getDefaultStampPickerItems(@NonNull Context context) {
        List<StampPickerItem> items = new ArrayList<>();
        for (PredefinedStampType type : PredefinedStampType.values()) {
            if (type != PredefinedStampType.CUSTOM) items.add(fromPredefinedType(context, type).build());
        }
        return items;
    }

    @Nullable public Bitmap getBitmap() { return bitmap; }
    @Nullable public String getTitle() { return title != null ? title : type == null ? null : type.getStampType().getName(); }
    @Nullable public String getSubtitle() { return subtitle; }
    public float getDefaultPdfWidth() { return defaultPdfWidth; }
    public float getDefaultPdfHeight() { return defaultPdfHeight; }
    @Nullable public AppearanceStreamGenerator getAppearanceStreamGenerator() { return null; }
    /** True for the entry that opens the custom stamp creator. */
    public boolean isCustomStamp() { return type == PredefinedStampType.CUSTOM; }

    @NonNull
    public StampAnnotation createStampAnnotation(int pageIndex) {
        RectF rect = new RectF(0f, defaultPdfHeight, defaultPdfWidth, 0f);
        StampAnnotation annotation = bitmap != null
                ? new StampAnnotation(pageIndex, rect, bitmap)
                : new StampAnnotation(pageIndex, rect, type == null ? PredefinedStampType.CUSTOM.getStampType() : type.getStampType());
        annotation.setTitle(title);
        annotation.setSubtitle(subtitle);
        return annotation;
    }

    /**
     * Fails for every item without a bitmap, predefined stamps included, whereas the SDK renders
     * their appearance to a bitmap.
     */
    @NonNull
    public Single<Bitmap> renderAppearanceStreamToBitmapAsync(@NonNull Context context) {
        return bitmap == null ? Single.error(new IllegalStateException("Stamp has no appearance stream.")) : Single.just(bitmap);
    }

    /** Builds a stamp picker item. */
    public static final class Builder {
        @Nullable private PredefinedStampType type;
        @Nullable private Bitmap bitmap;
        @Nullable private String title;
        @Nullable private String subtitle;
        private float width = DEFAULT_WIDTH;
        private float height = DEFAULT_HEIGHT;
        private int textColor;

        @NonNull
        public Builder withTitle(@Nullable String title) {
            this.title = title;
            return this;
        }

        @NonNull
        public Builder withSubtitle(@Nullable String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        @NonNull
        public Builder withSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The colour is stored but never read in this stub, so created annotations get no text
         * colour, unlike the SDK, which applies it to the stamp.
         */
        @NonNull
        public Builder withTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        @NonNull
        public StampPickerItem build() { return new StampPickerItem(this); }
    }
}
