package nl.pellatix.edition.viewmodel

/**
 * Handlers that take over from the default one for errors of the server and for missing
 * connections; a null handler leaves that kind to the default.
 */
class CustomErrorHandlers(
    val noConnection: ((ErrorDisplayInformation) -> Unit)? = null,
    val apiError: ((ErrorDisplayInformation) -> Unit)? = null,
)
