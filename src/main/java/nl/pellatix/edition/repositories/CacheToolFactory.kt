package nl.pellatix.edition.repositories

/**
 * Generic marker interface over two type parameters; it declares no members.
 */
interface CacheToolFactory<R, T>
