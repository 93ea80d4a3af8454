package nl.garnolin.mcdpg.amalia.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Definition of the current authentication level of the user of your application.
 *
 * In the SDK are internally 3 values defined for this: [Free], [Auth] and [Subscribed]. Each of these represents an
 * integer internally, so their levels can be compared to each other with the [compareTo] function.
 */
@Serializable
@Parcelize
sealed class AuthLevel(private val level: Int, val name: String) : Parcelable {

    /**
     * Compares the internal level of this authentication level to another to see if one's higher than the other. If
     * this level is higher than the [level] of [other], the result is positive; if it is lower, the result is
     * negative; if both are equal, the result is 0.
     */
    fun compareTo(other: AuthLevel): Int {
        // Only the private level decides ordering; name plays no part, so two separate Free
        // instances compare as 0.
        return this.level.compareTo(other.level)
    }

    @Parcelize
    class Free : AuthLevel(0, FREE)

    @Parcelize
    class Auth : AuthLevel(1, AUTH)

    @Parcelize
    class Subscribed : AuthLevel(2, SUBSCRIBED)

    companion object {
        /**
         * These strings are the names accepted by fromName; changing one breaks parsing of
         * previously stored names.
         */
        const val FREE = "free"
        const val AUTH = "authenticated"
        const val SUBSCRIBED = "subscribed"

        /**
         * Generates the correct [AuthLevel] from a [name]. If the [name] is null or didn't match AUTH
         * or SUBSCRIBED then the return type would be [Free].
         */
        fun fromName(name: String?): AuthLevel {
            // Every call builds a new instance, so compare results with compareTo or by type, not
            // by reference.
            return when (name) {
                AUTH -> Auth()
                // Matching is exact: "Subscribed" or "free " both fall through to Free, as does
                // null.
                SUBSCRIBED -> Subscribed()
                else -> Free()
            }
        }
    }
}
