package be.pellatix.advertising.userprofile

/**
 * Keeps the last fetched segments; they expire after the given time, and an empty cache counts as
 * expired.
 */
internal class SegmentCache(
    private val expirationMs: Long = DEFAULT_EXPIRATION_MS,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    private var segments: Map<String, Set<String>> = emptyMap()
    private var storedAt: Long? = null

    fun isExpired(): Boolean = storedAt?.let { clock() - it > expirationMs } ?: true

    fun put(segments: Map<String, Set<String>>) {
        this.segments = segments
        storedAt = clock()
    }

    fun getCachedSegments(): Map<String, Set<String>> = segments

    fun reset() {
        segments = emptyMap()
        storedAt = null
    }

    private companion object {
        const val DEFAULT_EXPIRATION_MS = 5 * 60 * 1000L
    }
}
