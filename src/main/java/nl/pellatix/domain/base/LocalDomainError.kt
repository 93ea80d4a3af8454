package nl.pellatix.domain.base

/**
 * Errors from reading or writing local storage, with the exception that caused them.
 */
sealed class LocalDomainError(open val cause: Throwable) : DomainError {
    data class FileNotFoundException(override val cause: Throwable) : LocalDomainError(cause)
    data class FileSaveException(override val cause: Throwable) : LocalDomainError(cause)
    data class FileDeleteException(override val cause: Throwable) : LocalDomainError(cause)
    data class SerializationError(override val cause: Throwable) : LocalDomainError(cause)
}
