package nl.pellatix.edition.viewmodel

/**
 * Combines an optional mapper with a required fallback.
 */
internal class DelegatingErrorMapper(
    private val first: OptionalErrorMapper?,
    private val second: ErrorMapper,
) : ErrorMapper
