package be.pellatix.advertising.banner.model

/**
 * Reads the memory figures of the running JVM.
 */
internal class DefaultMemoryInfoProvider(private val runtime: Runtime = Runtime.getRuntime()) : MemoryInfoProvider {
    override val maxMemory: Long get() = runtime.maxMemory()
    override val freeMemory: Long get() = runtime.freeMemory()
    override val totalMemory: Long get() = runtime.totalMemory()
}
