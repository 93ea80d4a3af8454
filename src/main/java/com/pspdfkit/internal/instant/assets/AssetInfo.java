package com.pspdfkit.internal.instant.assets;

import androidx.annotation.NonNull;

/**
 * Information about a specific asset
 */
public class AssetInfo {
    /**
     * Immutable snapshot of one asset; every field is required non-null and is fixed at
     * construction, so a status change means building a new instance.
     */
    @NonNull
    private final String path;

    @NonNull
    private final String id;

    @NonNull
    private final String checksum;

    @NonNull
    private final AssetStatus status;

    public AssetInfo(@NonNull String id, @NonNull String path, @NonNull String checksum, @NonNull AssetStatus status) {
        this.id = id;
        this.path = path;
        this.checksum = checksum;
        this.status = status;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public AssetStatus getStatus() {
        return status;
    }
}
