package be.pellatix.advertising.userprofile.builder

/**
 * Builds a result of type R from a parameter of type P.
 */
internal interface Builder<P, R> {
    fun build(param: P): R
}
