package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.base.annotation.InDocumentation

/**
 * Defines the initialization behavior when the SDK starts.
 */
@InDocumentation
enum class InitialisationOption {

    /**
     * Uses the shipped initialization behavior.
     */
    SHIPPED,

    /**
     * Clears the cache during initialization.
     */
    CLEAR_CACHE,

    /**
     * Initializes without tracking.
     */
    DO_NOT_TRACK
}
