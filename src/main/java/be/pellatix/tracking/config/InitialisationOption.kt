package be.pellatix.tracking.config

import be.pellatix.tracking.base.annotation.InDocumentation

@InDocumentation
enum class InitialisationOption {

    /**
     * Uses the shipped config and fetches none.
     */
    SHIPPED,

    /**
     * Clears the cached config during initialisation.
     */
    CLEAR_CACHE,
}
