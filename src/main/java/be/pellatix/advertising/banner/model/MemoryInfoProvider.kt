package be.pellatix.advertising.banner.model

/**
 * Provides the memory figures of the runtime, in bytes.
 */
internal interface MemoryInfoProvider {
    val maxMemory: Long
    val freeMemory: Long
    val totalMemory: Long
}
