/*
 * Wraps log entries, each a map of keys to strings, into the request body for posting logs.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.LogsPostDto

class LogsPostDtoConverter {
    /**
     * The list is passed through as the messages field, with its order kept.
     */
    fun from(logs: List<Map<String, String>>): LogsPostDto = LogsPostDto(messages = logs)
}
