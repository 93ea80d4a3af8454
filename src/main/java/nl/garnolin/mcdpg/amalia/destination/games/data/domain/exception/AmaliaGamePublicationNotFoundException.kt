/*
 * Thrown when no publication exists for the given id.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception

class AmaliaGamePublicationNotFoundException(val publicationId: String) :
    Exception("Game publication not found: $publicationId")
