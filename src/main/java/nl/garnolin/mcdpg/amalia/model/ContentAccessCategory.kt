package nl.garnolin.mcdpg.amalia.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ContentAccessCategory {
    @SerialName(Name.FREE)
    @SerializedName(Name.FREE)
    Free,
    @SerialName(Name.PAYWALL)
    @SerializedName(Name.PAYWALL)
    PayWall,
    @SerialName(Name.LOGINWALL)
    @SerializedName(Name.LOGINWALL)
    LoginWall;

    /**
     * Constants shared by the serial annotations and fromString, keeping both paths on identical
     * wire strings.
     */
    object Name {
        const val FREE = "FREE"
        const val LOGINWALL = "LOGINWALL"
        const val PAYWALL = "PAYWALL"
    }

    companion object {
        val Default: ContentAccessCategory = Free

        /**
         * Null, unknown or differently cased strings all map to Default (Free), so parsing never
         * throws; matching is exact on the Name constants.
         */
        fun fromString(string: String?): ContentAccessCategory {
            return when (string) {
                Name.FREE -> Free
                Name.PAYWALL -> PayWall
                Name.LOGINWALL -> LoginWall
                else -> Default
            }
        }
    }
}
