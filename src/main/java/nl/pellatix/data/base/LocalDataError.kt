package nl.pellatix.data.base

/**
 * Sealed so that a when over local errors can cover every case.
 */
sealed class LocalDataError: DataError() {
    data object NotFoundException: LocalDataError()
    data object SerializationException: LocalDataError()
}
