package nl.pellatix.edition.viewmodel

import nl.pellatix.domain.RepositoryException

internal class GenericErrorMapper(
    private val repositoryException: RepositoryException,
) : ErrorMapper {
    /**
     * Only a ResourceNotAvailable error enables the positive button.
     */
    private val showPositiveButton = repositoryException is RepositoryException.ResourceNotAvailable
}
