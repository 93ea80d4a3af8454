package nl.pellatix.edition.viewmodel

import nl.pellatix.domain.RepositoryException
import nl.pellatix.domain.RepositoryResult

/**
 * A repository result as a view model hands it to the view, which tells what kind of error it
 * holds.
 */
data class ViewModelResult<T>(val repositoryResult: RepositoryResult<T>) {
    private val error: RepositoryException?
        get() = repositoryResult.transform { _, error -> error }

    /**
     * The server answered with an error.
     */
    fun isCausedByApiError(): Boolean = error.let {
        it is RepositoryException.UnexpectedResponse ||
            it is RepositoryException.PaymentRequired ||
            it is RepositoryException.UpdateRequired
    }

    /**
     * The server could not be reached in time.
     */
    fun isCausedByNoConnection(): Boolean = error.let {
        it is RepositoryException.Network || it is RepositoryException.ResourceNotAvailable
    }

    companion object {
        fun <T> of(result: RepositoryResult<T>) = ViewModelResult(result)
    }
}
