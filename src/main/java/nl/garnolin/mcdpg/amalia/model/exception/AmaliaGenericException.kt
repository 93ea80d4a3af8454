package nl.garnolin.mcdpg.amalia.model.exception

/**
 * An error without a more specific cause.
 */
class AmaliaGenericException : AmaliaException("Generic", ERROR_CODE_AMALIA_INTERNAL, true)
