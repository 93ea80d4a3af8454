package nl.garnolin.mcdpg.amalia.network.model

/**
 * Environment the module will be working in.
 */
public enum class AmaliaEnvironment {
    /**
     *  Module will adhere to production standards.
     */
    Production,

    /**
     *  Module will be working in acceptance for testing purposes.
     */
    Acceptance
}
