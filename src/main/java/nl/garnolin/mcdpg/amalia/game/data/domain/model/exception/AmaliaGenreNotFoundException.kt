/*
 * Carries the id of a genre that GameMapper reports as not found.
 */
package nl.garnolin.mcdpg.amalia.game.data.domain.model.exception

class AmaliaGenreNotFoundException(val genreId: String) : Exception("Genre not found: $genreId")
