package com.pspdfkit.internal.instant.assets;

import androidx.annotation.NonNull;

import com.pspdfkit.instant.internal.jni.NativeAsset;
import com.pspdfkit.instant.internal.jni.NativeInstantError;
import com.pspdfkit.instant.internal.jni.NativeProgressReporter;
import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;

/**
 * Callbacks reporting progress of loading one asset of a server document layer, keyed by asset
 * identifier.
 */
public interface AssetSyncDelegate {

    /**
     * Called when loading starts; the progress reporter tracks that single asset.
     */
    void didBeginLoadingAsset(@NonNull NativeServerDocumentLayer documentLayer,
                              @NonNull String assetIdentifier,
                              @NonNull NativeProgressReporter progressReporter);

    void didFinishLoadingAsset(@NonNull NativeServerDocumentLayer documentLayer,
                               @NonNull NativeAsset asset);

    /**
     * Called instead of didFinishLoadingAsset when loading ends with an error.
     */
    void didFailLoadingAsset(@NonNull NativeServerDocumentLayer documentLayer,
                             @NonNull String assetIdentifier,
                             @NonNull NativeInstantError error);
}
