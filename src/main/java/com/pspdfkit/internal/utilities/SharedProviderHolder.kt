package com.pspdfkit.internal.utilities

/**
 * This object is responsible for holding a shared instance of an [Identifiable] provider.
 * The provider can be used to create an Identifier for each instance.
 */
internal object SharedProviderHolder {

    /**
     * Created on first use; the lock on getProvider keeps two threads from making two instances.
     */
    private var provider: Identifiable? = null

    /**
     * Method is responsible for returning a singleton instance of a provider.
     *
     * @return The shared instance of the provider.
     */
    @JvmStatic
    @Synchronized
    fun getProvider(): Identifiable {
        if (provider == null) {
            provider = DefaultIdentifiable()
        }
        // Safe only because the read and the null check run under the same lock.
        return provider!!
    }

}
