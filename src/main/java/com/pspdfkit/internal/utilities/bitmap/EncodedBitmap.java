package com.pspdfkit.internal.utilities.bitmap;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * A bitmap container that stores the file format and the raw data.
 */
public class EncodedBitmap {
    @NonNull private final Bitmap.CompressFormat format;
    @NonNull private final byte[] data;
    private final int width;
    private final int height;

    /**
     * Stores the given array and values as is; nothing checks that the width and height match what
     * the data decodes to.
     */
    public EncodedBitmap(@NonNull final byte[] data, final int width, final int height, @NonNull final Bitmap.CompressFormat format) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.format = format;
    }

    @NonNull
    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    /**
     * Returns the stored array itself, so changes made through it are seen by every holder of this
     * object.
     */
    public byte[] getData() {
        return data;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
