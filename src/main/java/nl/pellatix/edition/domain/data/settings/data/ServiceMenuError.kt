package nl.pellatix.edition.domain.data.settings.data

/**
 * Carried as the error value of a failed service menu load.
 */
class ServiceMenuError(message: String) : Exception(message)
