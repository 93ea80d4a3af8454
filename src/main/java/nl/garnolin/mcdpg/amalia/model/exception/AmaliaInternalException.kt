package nl.garnolin.mcdpg.amalia.model.exception

/**
 * An unexpected error inside Amalia; [cause] is the original error.
 */
class AmaliaInternalException(cause: Throwable) : AmaliaException("Internal", ERROR_CODE_AMALIA_INTERNAL, true) {
    init {
        initCause(cause)
    }
}
