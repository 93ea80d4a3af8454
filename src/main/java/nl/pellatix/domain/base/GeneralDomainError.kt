package nl.pellatix.domain.base

/**
 * Errors that any feature can show: no connection, an app update or a login is needed, or anything else.
 */
sealed class GeneralDomainError : DomainError {
    data object NoConnection : GeneralDomainError()
    data object UpdateRequired : GeneralDomainError()
    data object LoginRequired : GeneralDomainError()
    data object Other : GeneralDomainError()
}
