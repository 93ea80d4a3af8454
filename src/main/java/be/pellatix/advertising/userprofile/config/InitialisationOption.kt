package be.pellatix.advertising.userprofile.config

/**
 * Declaration order sets each constant's ordinal; reordering changes ordinal values.
 */
enum class InitialisationOption {
    SHIPPED,
    CLEAR_CACHE
}
