package be.pellatix.tracking.builder

/**
 * Builds a result of type R from a parameter of type P.
 */
internal interface Builder<P, R> {
    fun build(param: P): R
}
