/*
 * Reads claims from JWT strings by parsing them with Nimbus SignedJWT. Each method parses the
 * token again. The claim accessors let parse errors propagate, getSignedTokenState turns any
 * failure into INVALID, and parseUserinfoToken logs the error and then rethrows it.
 */
package net.pellatix.pipoidcsdk.service

import android.util.Log
import com.nimbusds.jwt.SignedJWT
import java.util.Date
import net.pellatix.pipoidcsdk.model.Userinfo

class JwtTokenParser {

    /**
     * Returns the raw claim value, for example a list for amr, so callers must cast it themselves.
     */
    fun getNonStringClaimFromToken(token: String, claimName: String): Any {
        val jwt = SignedJWT.parse(token)
        return jwt.jwtClaimsSet.getClaim(claimName)
    }

    /**
     * toString also turns a numeric or other non-string claim into text.
     */
    fun getSessionIdFromToken(token: String): String = getNonStringClaimFromToken(token, "sessionId").toString()

    fun getEmailFromToken(token: String): String = getNonStringClaimFromToken(token, "email").toString()

    fun getExpirationTimeFromToken(token: String): Date {
        val jwt = SignedJWT.parse(token)
        return jwt.jwtClaimsSet.expirationTime
    }

    fun getSignedTokenState(token: String): TokenState =
        try {
            val signedJwt = SignedJWT.parse(token)
            "token state: " + signedJwt.state
            "with expiration: ${signedJwt.jwtClaimsSet.expirationTime}."

            // Compares against the device clock with no leeway, so an expiration equal to now
            // counts as VALID. A token with no exp throws here and is reported as INVALID.
            if (signedJwt.jwtClaimsSet.expirationTime.before(Date())) {
                "Token with keyId ${signedJwt.header.keyID} is expired since ${signedJwt.jwtClaimsSet.expirationTime}."
                TokenState.EXPIRED
            } else {
                "Token with keyId ${signedJwt.header.keyID} is valid."
                TokenState.VALID
            }
        } catch (exc: Throwable) {
            Log.e("PIPOIDC_MODULE", "Unable to parse token", exc)
            TokenState.INVALID
        }

    fun parseUserinfoToken(userinfoToken: String): Userinfo {
        try {
            val jwt = SignedJWT.parse(userinfoToken)
            val claims = jwt.jwtClaimsSet.claims

            // email_verified must be a Boolean. If it is missing or has another type, the cast
            // throws, and the exception is logged and rethrown. The optional profile fields are
            // null when absent.
            return Userinfo(
                sub = claims["sub"].toString(),
                email = claims["email"].toString(),
                emailVerified = claims["email_verified"] as Boolean,
                givenName = claims["given_name"]?.toString(),
                familyName = claims["family_name"]?.toString(),
                gender = claims["gender"]?.toString(),
                birthdate = claims["birthdate"]?.toString(),
                country = claims["country"]?.toString(),
                postalCode = claims["postal_code"]?.toString(),
                streetAddress = claims["street_address"]?.toString()
            )
        } catch (exc: Exception) {
            Log.e("PIPOIDC_MODULE", "Unable to parse userinfoToken because ${exc.message}", exc)
            throw exc
        }
    }
}
