package nl.garnolin.mcdpg.amalia.bff.network.client.model.exception

/**
 * Sealed so every BFF response failure is one of the subtypes declared in this package, allowing
 * exhaustive when checks.
 */
public sealed class AmaliaBffResponseException(
    message: String,
) : Exception(message)
