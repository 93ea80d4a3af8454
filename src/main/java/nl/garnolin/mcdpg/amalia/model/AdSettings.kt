package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * Represents settings for ad loading, timeouts etc.
 */
@Serializable
data class AdSettings(
    /**
     * The maximum number of redirects when loading response files, tag files or any other url-step in
     * the ad tag chain.
     */
    val maxRedirects: Int,
    /**
     * The timeout in milliseconds to load a video file
     */
    val loadVideoTimeout: Long,
) {
    companion object {
        /**
         * Defines the default settings.
         */
        val default = AdSettings(maxRedirects = MAX_REDIRECTS, loadVideoTimeout = LOAD_VIDEO_TIMEOUT)
        /**
         * Being const, these are inlined, so default above gets 5000 ms and 8 even though it is
         * declared first.
         */
        private const val LOAD_VIDEO_TIMEOUT = 5000L
        private const val MAX_REDIRECTS = 8

    }
}
