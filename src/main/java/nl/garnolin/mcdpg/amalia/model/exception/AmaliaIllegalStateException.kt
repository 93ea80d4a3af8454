package nl.garnolin.mcdpg.amalia.model.exception

/**
 * Amalia's own [IllegalStateException].
 */
class AmaliaIllegalStateException(message: String) : IllegalStateException(message)
