package com.pspdfkit.internal

import com.pspdfkit.internal.bitmaps.BitmapPool
import com.pspdfkit.internal.bitmaps.PageBitmapCache
import com.pspdfkit.internal.jni.NativePageCache
import com.pspdfkit.internal.utilities.threading.AndroidThreading
import com.pspdfkit.internal.utilities.threading.Threading

/**
 * Shared and global modules that are used across different PSPDFKit instances.
 */
internal object SharedModules {

    // Shared bitmap cache, one instance across all threads.
    private var pageBitmapCache: PageBitmapCache? = null

    // Shared bitmap pool.
    private var bitmapPool: BitmapPool? = null
    /**
     * Created lazily by getThreading, and replaced whenever setThreading is called.
     */
    private var threading: Threading? = null
    @Synchronized
    fun getBitmapCache(): PageBitmapCache {
        // The check and the creation run under the object lock, so concurrent callers share one
        // cache instead of each creating one.
        if (pageBitmapCache == null) {
            // Create the shared bitmap cache.
            val sharedCache = NativePageCache.create(15728640)
            pageBitmapCache = PageBitmapCache(sharedCache)
        }
        return pageBitmapCache!!
    }

    @Synchronized
    fun setBitmapCache(bitmapCache: PageBitmapCache) {
        // This replaces any lazily created cache, and later getBitmapCache calls return this
        // instance.
        pageBitmapCache = bitmapCache
    }

    @Synchronized
    fun getBitmapPool(): BitmapPool {
        if (bitmapPool == null) {
            bitmapPool = BitmapPool()
        }
        return bitmapPool!!
    }

    /**
     * Nulling the field after clearing means the next getBitmapCache call creates a fresh native
     * cache.
     */
    @Synchronized
    fun clearBitmapCache() {
        pageBitmapCache?.clear()
        pageBitmapCache = null
    }

    /**
     * The next getBitmapPool call creates a new, empty pool.
     */
    @Synchronized
    fun clearBitmapPool() {
        bitmapPool?.clear()
        bitmapPool = null
    }

    /**
     * Sets threading instance.
     *
     * @param threading The threading instance to use.
     */
    @JvmStatic
    @Synchronized
    fun setThreading(threading: Threading) {
        SharedModules.threading = threading
    }

    /**
     * Gets threading instance that is currently used with PSPDFKit.
     *
     * @return [AndroidThreading] upon first call, but the custom instance set via [setThreading] function
     * after this has been set.
     */
    @Synchronized
    @JvmStatic
    fun getThreading(): Threading {
        // Calls made before any setThreading fall back to AndroidThreading. That default stays in
        // use until it is explicitly replaced.
        if (threading == null) {
            threading = AndroidThreading()
        }
        return threading!!
    }
}
