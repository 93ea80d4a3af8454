// Stand-in for the PDF SDK's com.pspdfkit.internal.core.AnnotationSaveManager: here only the pool of equally sized
// bitmaps that page tiles are rendered into.
package com.pspdfkit.internal.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;

public final class AnnotationSaveManager {
    private static final TileBitmapPool POOL = new TileBitmapPool();

    private AnnotationSaveManager() {
    }

    @NonNull
    public static TileBitmapPool bitmapPool() { return POOL; }

    /** Reuses bitmaps of the current tile size; changing the size drops the pooled ones. */
    public static final class TileBitmapPool {
        private final ArrayDeque<Bitmap> free = new ArrayDeque<>();
        private int width = 1;
        private int height = 1;

        public synchronized void setSize(int width, int height) {
            if (width == this.width && height == this.height) return;
            this.width = Math.max(1, width);
            this.height = Math.max(1, height);
            free.clear();
        }

        @NonNull
        public synchronized Bitmap obtain() {
            Bitmap bitmap = free.poll();
            return bitmap != null ? bitmap : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        public synchronized void release(@Nullable Bitmap bitmap) {
            if (bitmap != null && bitmap.getWidth() == width && bitmap.getHeight() == height && !bitmap.isRecycled()) free.push(bitmap);
        }
    }
}
