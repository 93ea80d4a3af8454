package nl.garnolin.mcdpg.amalia.model.exception

/**
 * An enum with all possible error types
 */
enum class ErrorType(val value: String) {
    /**
     * AmaliaPlayerError.code is this ordinal, so reordering or inserting entries changes emitted
     * codes; add new types only at the end.
     */
    AdError("adError"),
    AdLoadError("adLoad"),
    ConnectionError("connection"),
    ContentError("content"),
    DeviceError("device"),
    PlayerError("player"),
    RemoteError("remoteError"),
    Unexpected("unexpected"),
    Unknown("unknown");

    companion object {
        /**
         * Determines if an error type stops playback
         */
        fun isBlocking(type: ErrorType): Boolean {
            return when (type) {
                // Only ad errors let content playback continue; every other type, including
                // Unknown, counts as blocking.
                AdLoadError, AdError -> false
                else -> true
            }
        }
    }
}
