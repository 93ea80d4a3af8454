package nl.pellatix.edition.viewmodel

/**
 * May be absent; DelegatingErrorMapper accepts it as null.
 */
interface OptionalErrorMapper : ErrorMapper
