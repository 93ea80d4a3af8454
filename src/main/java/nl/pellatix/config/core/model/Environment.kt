package nl.pellatix.config.core.model

/**
 * Represents the different environments the app can be using at runtime.
 */
enum class Environment {
    /**
     * Environment configuration suitable for production use.
     */
    Production,

    /**
     * Environment configuration suitable for testing and development.
     */
    Acceptance
}
