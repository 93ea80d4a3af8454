package nl.pellatix.domain

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Result of a repository call: either a [Success] with a value or a [Failure] with a [RepositoryException].
 */
@Deprecated("")
sealed class RepositoryResult<T> {

    class Success<T>(val result: T) : RepositoryResult<T>() {
        override fun toString(): String = "Success(result=$result)"
    }

    class Failure<T>(val cause: RepositoryException) : RepositoryResult<T>()

    fun <R> mapResult(transform: (T) -> R): RepositoryResult<R> {
        return when (this) {
            is Success -> try {
                    // An exception thrown by transform becomes a Failure instead of propagating.
                    Success(transform.invoke(result))
                } catch (e: Exception) {
                    Failure(RepositoryException.of(e))
                }
            is Failure -> Failure(cause)
        }
    }

    companion object {

        fun <T> ofSuccess(value: T): RepositoryResult<T> = Success(value)

        @Suppress("MemberVisibilityCanBePrivate")
        fun <T> ofException(value: Exception): RepositoryResult<T> = Failure(RepositoryException.of(value))

        suspend fun <T> runInRepositoryScope(
            coco: CoroutineContext,
            block: suspend () -> T,
        ): RepositoryResult<T> {
            // Both the block and the error handling run in the given context.
            return withContext(coco) {
                // Only Exception is caught, so Errors still propagate. CancellationException is an
                // Exception and is turned into a Failure too.
                try {
                    Success(block())
                } catch (e: Exception) {
                    // Logging is skipped when no logger has been set.
                    val logger = Tolbaaken.logger
                    if (logger != null) {
                        Tolbaaken.log(
                            logger,
                            null,
                            "Error loading data in repository: ${e.message}",
                            e,
                            TolbaakenLogLevel.Error,
                        )
                    }
                    ofException(e)
                }
            }
        }
    }

    inline fun <R> transform(
        transformer: (response: T?, error: RepositoryException?) -> R,
    ): R {
        return when (this) {
            is Success -> transformer(result, null)
            is Failure -> transformer(null, cause)
        }
    }
}
