package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The Amalia SDK or one of its modules could not be installed.
 */
class AmaliaInstallationException(message: String) : IllegalStateException(message)
