package nl.pellatix.network

/**
 * How a client authenticates its requests: a bearer token with basic auth when there is none, a
 * bearer token only, or nothing.
 */
enum class AuthType {
    BearerWithBasicFallback,
    BearerOnly,
    None,
}
