package nl.garnolin.mcdpg.amalia.network

/**
 * Amalia environments.
 */
enum class AmaliaEnvironment {
    /**
     * Production
     */
    Production,

    /**
     * Acceptance
     */
    Acceptance,
}
