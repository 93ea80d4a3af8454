package nl.garnolin.mcdpg.amalia.model.exception

/**
 * Amalia's own [NoSuchElementException].
 */
class AmaliaNoSuchElementException(message: String) : NoSuchElementException(message)
