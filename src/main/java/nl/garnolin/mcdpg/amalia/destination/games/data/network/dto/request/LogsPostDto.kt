package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request

import kotlinx.serialization.Serializable

/**
 * Each message is a flat string-to-string map; an empty list serializes as [].
 */
@Serializable
data class LogsPostDto(val messages: List<Map<String, String>>)
