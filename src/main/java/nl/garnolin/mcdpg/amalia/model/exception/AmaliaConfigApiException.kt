package nl.garnolin.mcdpg.amalia.model.exception

/**
 * The config backend answered with an error.
 */
class AmaliaConfigApiException : AmaliaException("ConfigApi", ERROR_CODE_CONFIG_BACKEND, false)
