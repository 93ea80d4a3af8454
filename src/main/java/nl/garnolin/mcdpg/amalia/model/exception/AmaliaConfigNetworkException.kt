package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The config backend could not be reached.
 */
class AmaliaConfigNetworkException : AmaliaException("ConfigNetwork", ERROR_CODE_CONFIG_BACKEND, false)
