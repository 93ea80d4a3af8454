package com.pspdfkit.internal.utilities.bitmap;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Class that contains all necessary information about a bitmap to cache it in the memory or disk.
 */
public class BitmapData {

    /** Bitmap data. */
    @NonNull
    private final byte[] data;
    /** Bitmap's width. */
    private final int width;
    /** Bitmap's height. */
    private final int height;
    /** Format the bitmap should be saved in. */
    @NonNull
    private final Bitmap.CompressFormat compressFormat;

    /**
     * Width and height are stored as given and not checked against the data, which may hold
     * compressed bytes in the given format.
     */
    public BitmapData(@NonNull byte[] data, int width, int height, @NonNull Bitmap.CompressFormat compressFormat) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.compressFormat = compressFormat;
    }

    /**
     * The returned array is the one passed to the constructor, so changes made through it are
     * visible to every holder of this object.
     */
    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @NonNull
    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

}
