package nl.pellatix.edition.viewmodel

/**
 * Base type for mapping errors into display information.
 */
interface ErrorMapper
