package nl.pellatix.edition.viewmodel

import nl.pellatix.domain.RepositoryException

/**
 * Holds an error of a ViewModel.
 */
class ViewModelError(
    repositoryException: RepositoryException,
    repositoryErrorMapper: OptionalErrorMapper?,
) {
    /**
     * Built once per error; the generic mapper is always supplied, even when the repository mapper
     * is null.
     */
    private val errorMapper: ErrorMapper =
        DelegatingErrorMapper(
            first = repositoryErrorMapper,
            second = GenericErrorMapper(repositoryException),
        )

    /**
     * Returns the error mapper for this error.
     */
    fun obtainErrorMapper(): ErrorMapper = errorMapper

    companion object
}
