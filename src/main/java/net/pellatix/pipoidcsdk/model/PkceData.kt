package net.pellatix.pipoidcsdk.model

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * Each instance draws a fresh verifier; verifier and challenge must be sent from the same
 * instance.
 */
internal class PkceData {
    val verifier: String
    val challenge: String

    init {
        val sr = SecureRandom()
        // 32 random bytes encode to a 43-character URL-safe verifier with no padding.
        val code = ByteArray(32)
        sr.nextBytes(code)
        verifier = Base64.encodeToString(code, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val bytes = verifier.toByteArray(charset("US-ASCII"))

        val md = MessageDigest.getInstance("SHA-256")
        md.update(bytes, 0, bytes.size)
        val digest = md.digest()

        // Challenge is the base64url SHA-256 of the verifier's ASCII bytes, always 43 characters.
        challenge = Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }
}
