package be.pellatix.advertising.banner.base

/**
 * An ad size in dp.
 */
data class Size(val width: Int, val height: Int)
