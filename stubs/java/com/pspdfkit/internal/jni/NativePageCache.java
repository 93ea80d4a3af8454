// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativePageCache: an in-memory cache of rendered pages, bounded in bytes.
package com.pspdfkit.internal.jni;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

public class NativePageCache {
    private final LinkedHashMap<String, Bitmap> entries = new LinkedHashMap<>(16, 0.75f, true);
    private int sizeInBytes;

    private NativePageCache(int sizeInBytes) {
        this.sizeInBytes = sizeInBytes;
    }

    @NonNull
    public static NativePageCache create(int sizeInBytes) { return new NativePageCache(sizeInBytes); }

    public synchronized void setSize(int sizeInBytes) {
        this.sizeInBytes = sizeInBytes;
        trim();
    }

    /** Draws the cached rendering under this key into the bitmap; false when there is none of that size. */
    public synchronized boolean get(@NonNull Bitmap bitmap, @NonNull String key, @NonNull NativePageRenderingConfig config) {
        Bitmap cached = entries.get(key);
        if (cached == null || cached.getWidth() != bitmap.getWidth() || cached.getHeight() != bitmap.getHeight()) return false;
        new Canvas(bitmap).drawBitmap(cached, 0f, 0f, null);
        return true;
    }

    synchronized void put(@NonNull String key, @NonNull Bitmap bitmap, @NonNull NativePageRenderingConfig config) {
        entries.put(key, bitmap.copy(Bitmap.Config.ARGB_8888, false));
        trim();
    }

    public synchronized void remove(@NonNull String key) { entries.remove(key); }

    public synchronized void clear() { entries.clear(); }

    private void trim() {
        long total = 0;
        for (Bitmap b : entries.values()) total += b.getByteCount();
        java.util.Iterator<Map.Entry<String, Bitmap>> it = entries.entrySet().iterator();
        while (total > sizeInBytes && it.hasNext()) {
            total -= it.next().getValue().getByteCount();
            it.remove();
        }
    }
}
