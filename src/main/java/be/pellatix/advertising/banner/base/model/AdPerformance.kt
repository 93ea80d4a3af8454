package be.pellatix.advertising.banner.base.model

/**
 * A null memoryThreshold is the default and carries no threshold value.
 */
data class AdPerformance(
    val memoryThreshold: Int? = defaultMemoryThreshold

) {
    companion object {
        val defaultMemoryThreshold: Int? = null
    }
}
