package nl.garnolin.mcdpg.amalia.game.data.domain

import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame

/**
 * Games fetched in this process, by id.
 */
class GameCache {
    private val games: MutableMap<String, AmaliaGame> = mutableMapOf()

    fun get(id: String): AmaliaGame? = games[id]

    fun set(game: AmaliaGame) {
        games[game.id] = game
    }
}
