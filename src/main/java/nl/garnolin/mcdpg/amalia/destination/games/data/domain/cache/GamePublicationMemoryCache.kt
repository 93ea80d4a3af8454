/*
 * Keeps game publications in memory, keyed by publication id, for as long as this object lives.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication

class GamePublicationMemoryCache {
    private val publications: MutableMap<String, GamePublication> = mutableMapOf()

    fun get(publicationId: String): GamePublication? = publications[publicationId]

    fun put(model: GamePublication) {
        // A later put with the same publication id replaces the earlier model.
        publications[model.publicationId] = model
    }
}
