package nl.pellatix.edition.teasers.data.remote.teasers.elements

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
sealed class GameIdentifierDto(val type: String) {

    @Serializable
    @Keep
    @SerialName("V1")
    data class LegacyGameIdentifier(
        val gameId: String? = null,
        val genreId: String? = null,
    ) : GameIdentifierDto("V1")

    /**
     * Unlike V1, gameId is required here, so decoding fails if a V2 payload lacks it.
     */
    @Serializable
    @Keep
    @SerialName("V2")
    data class GameIdentifier(
        val gameId: String,
        val publicationId: String? = null,
    ) : GameIdentifierDto("V2")
}
