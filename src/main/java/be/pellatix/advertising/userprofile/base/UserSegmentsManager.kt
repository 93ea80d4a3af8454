package be.pellatix.advertising.userprofile.base

/**
 * Gives the segments the user is in, keyed by segment type.
 */
interface UserSegmentsManager {
    fun segments(): Map<String, Set<String>>

    fun resetCache()
}
