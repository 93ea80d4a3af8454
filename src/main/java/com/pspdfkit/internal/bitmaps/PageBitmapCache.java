package com.pspdfkit.internal.bitmaps;

import android.graphics.Bitmap;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.jni.NativePageCache;
import com.pspdfkit.internal.jni.NativePageRenderingConfig;

import io.reactivex.rxjava3.core.Completable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PageBitmapCache {

    /**
     * 15 MiB, i.e. 15 * 1024 * 1024 = 15,728,640 bytes.
     */
    public static final int DEFAULT_MEMORY_CACHE_SIZE_BYTES = 15 * 1024 * 1024;

    @NonNull
    private final FullPageRenderingCache lowResBitmapCache = new FullPageRenderingCache();

    @NonNull
    private final NativePageCache nativePageCache;

    public PageBitmapCache(@NonNull NativePageCache nativePageCache) {
        this.nativePageCache = nativePageCache;
    }

    public synchronized void setMaxMemoryCache(int newCacheSizeInBytes) {
        nativePageCache.setSize(newCacheSizeInBytes);
    }

    /**
     * Invalidate all bitmaps associated with a specific page.
     *
     * @param pageIndex Index of the page that potentially changed and needs to be redrawn.
     */
    public Completable invalidateForPage(
        @NonNull final String documentUid,
        @IntRange final int pageIndex
    ) {
        return invalidateForPages(documentUid, Collections.singletonList(pageIndex));
    }

    /**
     * Invalidate all bitmaps associated with a specific document.
     *
     * @param pageCount Total number of pages in the document.
     */
    public Completable invalidateForDocument(
        @NonNull final String documentUid,
        final int pageCount
    ) {
        // Builds indexes 0 through pageCount - 1; a pageCount of zero yields an empty list, so
        // nothing is removed.
        List<Integer> pages = new ArrayList<>(pageCount);
        for (int i = 0; i < pageCount; i++) {
            pages.add(i);
        }
        return invalidateForPages(documentUid, pages);
    }

    /**
     * Remove all cached bitmaps for all given pageIndexes.
     *
     * @param pageIndexes Indexes of pages that potentially changed and needs to be redrawn.
     */
    public Completable invalidateForPages(
        @NonNull final String documentUid,
        final Collection<Integer> pageIndexes
    ) {
        // The removal is deferred until the Completable is subscribed; nothing is invalidated if
        // the caller never subscribes.
        return Completable.fromAction(() -> {
            for (Integer pageIndex : pageIndexes) {
                // Each page is removed from both caches so a stale low-resolution rendering cannot
                // outlive its full rendering.
                nativePageCache.remove(getPageCacheKey(documentUid, pageIndex));
                lowResBitmapCache.invalidateForPage(documentUid, pageIndex);
            }
        });
    }

    public @NonNull String getPageCacheKey(@NonNull final String documentUid, @IntRange int pageIndex) {
        // The key embeds both document UID and page index, so the same page number in different
        // documents never collides. The default locale formats the index digits; the remove and
        // get paths both build keys here, so they stay consistent with each other.
        return String.format(Locale.getDefault(), "d[%s]p[%d]_", documentUid, pageIndex);
    }

    @NonNull
    public NativePageCache getNativeCacheInstance() {
        return nativePageCache;
    }

    public @NonNull FullPageRenderingCache getLowResBitmapCache() {
        return lowResBitmapCache;
    }

    public boolean getPageRenderingFromCache(
        @NonNull Bitmap bitmap,
        @NonNull String documentUid,
        int pageIndex,
        @NonNull NativePageRenderingConfig rendering
    ) {
        // Returns whether a cached rendering for this key and config was found.
        return nativePageCache.get(
            bitmap,
            getPageCacheKey(documentUid, pageIndex),
            rendering
        );
    }

    public void clear() {
        nativePageCache.clear();
        lowResBitmapCache.clear();
    }
}
