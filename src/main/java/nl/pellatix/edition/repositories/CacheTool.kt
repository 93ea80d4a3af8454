package nl.pellatix.edition.repositories

/**
 * Marker interface with a type parameter; it declares no members.
 */
interface CacheTool<T>
