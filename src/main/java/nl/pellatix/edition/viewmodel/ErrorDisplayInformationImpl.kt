package nl.pellatix.edition.viewmodel

/**
 * Pairs an error with the mapper used to display it.
 */
internal class ErrorDisplayInformationImpl(
    private val viewModelError: ViewModelError,
    private val mapper: ErrorMapper,
) : ErrorDisplayInformation
