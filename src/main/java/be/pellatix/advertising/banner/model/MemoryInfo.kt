package be.pellatix.advertising.banner.model

/**
 * All values are read once at construction and never refreshed.
 */
internal class MemoryInfo internal constructor(
    private val memoryInfoProvider: MemoryInfoProvider = DefaultMemoryInfoProvider()
) {
    // Provider values are scaled down by 1000.
    private val maxMemory: Long = memoryInfoProvider.maxMemory / 1000
    private val freeMemory: Long = memoryInfoProvider.freeMemory / 1000
    private val totalMemory: Long = memoryInfoProvider.totalMemory / 1000
    private val usedMemory: Long = totalMemory - freeMemory
    /**
     * Example: max 512000, total 200000, free 50000 gives used 150000 and available 362000.
     */
    val availableMemory: Long = maxMemory - usedMemory

    override fun toString(): String = """
               Max Memory = $maxMemory
               Free Memory = $freeMemory
               Total Memory = $totalMemory
               Used Memory = $usedMemory
               Available Memory = $availableMemory
            """.trimIndent()

    /**
     * Equality and hash use only the provider, so two instances built from one provider at
     * different times are equal even when their captured numbers differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MemoryInfo) return false

        if (memoryInfoProvider != other.memoryInfoProvider) return false

        return true
    }

    override fun hashCode(): Int = memoryInfoProvider.hashCode()
}
