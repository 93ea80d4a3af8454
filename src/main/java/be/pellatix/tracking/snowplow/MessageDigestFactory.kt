package be.pellatix.tracking.snowplow

import java.security.MessageDigest

/**
 * Object so that callers can inject a different factory in tests.
 */
object MessageDigestFactory {
    fun create(algorithm: String): MessageDigest {
        return MessageDigest.getInstance(algorithm)
    }
}
