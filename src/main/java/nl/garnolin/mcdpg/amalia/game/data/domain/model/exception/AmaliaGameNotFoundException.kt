/*
 * Carries the id of a game that GameMapper reports as not found.
 */
package nl.garnolin.mcdpg.amalia.game.data.domain.model.exception

class AmaliaGameNotFoundException(val gameId: String) : Exception("Game not found: $gameId")
