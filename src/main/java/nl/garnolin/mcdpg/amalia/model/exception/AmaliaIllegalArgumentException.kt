package nl.garnolin.mcdpg.amalia.model.exception

/**
 * Amalia's own [IllegalArgumentException].
 */
class AmaliaIllegalArgumentException(message: String) : IllegalArgumentException(message)
