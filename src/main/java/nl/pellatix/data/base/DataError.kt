package nl.pellatix.data.base

/**
 * Common base type for errors returned by data sources.
 */
abstract class DataError
