package net.pellatix.pipoidcsdk.model

import java.io.Serializable

/**
 * The claims of the userinfo token.
 */
data class Userinfo(
    val sub: String,
    val email: String,
    val emailVerified: Boolean,
    val givenName: String?,
    val familyName: String?,
    val gender: String?,
    val birthdate: String?,
    val country: String?,
    val postalCode: String?,
    val streetAddress: String?,
) : Serializable {
    /**
     * The subject of the token is the user's account id.
     */
    val accountId: String
        get() = sub
}
