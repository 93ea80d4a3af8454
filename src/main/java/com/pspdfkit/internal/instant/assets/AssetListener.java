package com.pspdfkit.internal.instant.assets;

import androidx.annotation.NonNull;

import com.pspdfkit.instant.internal.jni.NativeAsset;
import com.pspdfkit.instant.internal.jni.NativeInstantError;
import com.pspdfkit.instant.internal.jni.NativeProgressReporter;
import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;

/**
 * Listener that observes asset progress events
 */
public interface AssetListener {
    /**
     * Called when an asset has been loaded.
     *
     * @param layer The server layer on which this event occurred.
     * @param asset The loaded asset.
     */
    void onAssetLoaded(@NonNull NativeServerDocumentLayer layer, @NonNull NativeAsset asset);

    /**
     * Called when loading an asset failed.
     *
     * @param layer The server layer on which this event occurred.
     * @param assetId The ID of the asset that failed to be loaded.
     * @param error The failing error.
     */
    void onAssetError(@NonNull NativeServerDocumentLayer layer, @NonNull String assetId, @NonNull NativeInstantError error);

    /**
     * Called when an asset starts loading.
     *
     * @param layer The server layer on which this event occurred.
     * @param assetId The ID of the asset being loaded.
     * @param newReporter The progress reporter of the asset load.
     */
    void onAssetProgress(@NonNull NativeServerDocumentLayer layer, @NonNull String assetId, @NonNull NativeProgressReporter newReporter);
}
