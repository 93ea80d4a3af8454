package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * All fields are non-null with no defaults, so a payload missing any of them fails to decode.
 */
@Serializable
data class GamePublicationGoneErrorDto(
    val dialog: DialogData,
) {
    /**
     * Nested so it decodes from the "dialog" object inside the error body.
     */
    @Serializable
    data class DialogData(
        val title: String,
        val message: String,
        val cta: String,
    )
}
