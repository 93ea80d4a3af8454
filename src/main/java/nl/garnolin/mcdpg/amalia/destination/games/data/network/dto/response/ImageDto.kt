package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * Both fields are non-null, so decoding fails when src or alt is absent.
 */
@Serializable
data class ImageDto(val src: String, val alt: String)
