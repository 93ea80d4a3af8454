package be.pellatix.advertising.banner.builder

/**
 * Builds an output from an input that may be missing.
 */
interface Builder<Input, Output> {
    fun build(input: Input?): Output
}
