package nl.garnolin.mcdpg.amalia.model.exception

/**
 * A dependency of Amalia is missing or too old; [msg] tells which.
 */
class AmaliaDependencyException(val msg: String) : AmaliaException("Dependency", ERROR_CODE_AMALIA_INTERNAL, true)
