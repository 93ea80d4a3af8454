package nl.pellatix.edition

/**
 * Declares no members; it serves only as a type to depend on.
 */
interface FontsProvider
