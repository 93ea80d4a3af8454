package com.pspdfkit.internal.instant.assets;

/**
 * States of an {@link InstantAsset} loading.
 */
public enum AssetLoadState {
    /** The asset is available locally only. */
    LOCAL_ONLY,
    /** The asset is locally cached and is being uploaded to the server. */
    UPLOADING,
    /** The asset is available on the server only. */
    REMOTE_ONLY,
    /** The state of the asset is downloading from server. */
    DOWNLOADING,
    /** The state of the asset is loaded. */
    LOADED
}
