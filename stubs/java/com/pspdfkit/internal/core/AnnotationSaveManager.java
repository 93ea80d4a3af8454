// Stand-in for the PDF SDK's com.pspdfkit.internal.core.AnnotationSaveManager: the pool of equally sized bitmaps that
// page tiles are rendered into, and the (empty) per-document annotation cache.
package com.pspdfkit.internal.core;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;

import io.reactivex.rxjava3.core.Completable;

public final class AnnotationSaveManager {
    private static final TileBitmapPool POOL = new TileBitmapPool();
    private static final AnnotationSaveManager INSTANCE = new AnnotationSaveManager();

    private AnnotationSaveManager() {
    }

    @NonNull
    public static AnnotationSaveManager getInstance() { return INSTANCE; }

    /** Drops cached annotation state of a document's pages; the stand-in caches none. */
    @NonNull
    public Completable invalidateDocument(@NonNull String documentUid, int pageCount) { return Completable.complete(); }

    /** Writes pending annotation changes of a page; the stand-in has none. */
    @NonNull
    public Completable syncAnnotations(@NonNull String documentUid, int pageIndex) { return Completable.complete(); }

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
