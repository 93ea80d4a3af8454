package com.pspdfkit.internal.instant.assets;

import androidx.annotation.NonNull;

/**
 * Instant asset information.
 */
public class InstantAsset {

    @NonNull private final String assetIdentifier;
    @NonNull private final String filePath;
    @NonNull private final String mimeType;
    /**
     * Holds a snapshot of the state at creation; a later state change needs a new instance.
     */
    @NonNull private final AssetLoadState loadState;

    /**
     * Immutable value object; arguments are stored without null checks despite the annotations.
     */
    public InstantAsset(@NonNull String assetIdentifier,
                        @NonNull String filePath,
                        @NonNull String mimeType,
                        @NonNull AssetLoadState loadState) {
        this.assetIdentifier = assetIdentifier;
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.loadState = loadState;
    }

    /**
     * @return unique identifier of this asset
     */
    @NonNull
    public String getIdentifier() {
        return assetIdentifier;
    }

    /**
     * @return a filesystem path to a local file that contains the contents of this asset.
     */
    @NonNull
    public String getFilePath() {
        // The path is returned as stored; nothing here checks that the file exists, e.g. while the
        // state is REMOTE_ONLY.
        return filePath;
    }

    /**
     * @return the MIME type of the asset
     */
    @NonNull
    public String getMimeType() {
        return mimeType;
    }

    /**
     * @return the load state of this asset
     */
    @NonNull
    public AssetLoadState getLoadState() {
        return loadState;
    }
}
