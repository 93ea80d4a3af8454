package com.pspdfkit.internal.instant.annotations.resources

import com.pspdfkit.instant.exceptions.InstantException

/**
 * Common interface for all annotation assets that can be downloaded.
 */
interface InstantAssetAnnotationResource {

    /**
     * Current load state of the asset.
     */
    val assetLoadState: AssetAnnotationResourceLoadState

    /**
     * Add listener to be notified about asset download events.
     */
    fun addOnResourceLoadedListener(listener: OnAssetLoadedListener)

    /**
     * Remove asset download events listener.
     */
    fun removeOnResourceLoadedListener(listener: OnAssetLoadedListener)

    /**
     * Check if an asset has been loaded or whether is should be loaded.
     *
     * @return True and the asset has been loaded or this asset has no data to load, false if the asset still needs to be downloaded.
     */
    fun isLoaded(): Boolean

    /**
     * Download state of an asset.
     */
    enum class AssetAnnotationResourceLoadState {
        /**
         * Initial state: no download has started yet.
         */
        NOT_LOADED,
        /**
         * Set while a download is in progress, between onAssetDownloadStarted and its finished or
         * failed callback.
         */
        DOWNLOADING,
        /**
         * Reached after onAssetDownloadFailed; the asset still has no data, so isLoaded() stays
         * false.
         */
        ERROR,
        /**
         * Reached after onAssetDownloadFinished. isLoaded() can also be true for an asset with no
         * data to load.
         */
        LOADED,
    }

    /**
     * Callbacks for downloading assets.
     */
    interface OnAssetLoadedListener {

        /**
         * Called when a download of a resource has started.
         */
        fun onAssetDownloadStarted(resource: InstantAssetAnnotationResource)

        /**
         * Called when a download of a resource has finished successfully.
         */
        fun onAssetDownloadFinished(resource: InstantAssetAnnotationResource)

        /**
         * Called when a download of a resource has failed.
         */
        fun onAssetDownloadFailed(resource: InstantAssetAnnotationResource, ex: InstantException)
    }
}
