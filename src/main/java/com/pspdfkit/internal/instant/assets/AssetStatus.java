package com.pspdfkit.internal.instant.assets;

/**
 * Asset status
 */
public enum AssetStatus {
    /**
     * The asset is only available locally and is not known to have been uploaded up to the Instant server yet.
     */
    LOCAL_ONLY,

    /**
     * The asset is in the process of being uploaded up to the Instant server.
     */
    UPLOADING,

    /**
     * The asset is known to exist on the Instant server.
     */
    REMOTE_ONLY,

    /**
     * The asset is in the process of being downloaded from the Instant server to local (device) storage.
     */
    DOWNLOADING,

    /**
     * The asset is available in local (device) storage.
     */
    LOADED,
}
