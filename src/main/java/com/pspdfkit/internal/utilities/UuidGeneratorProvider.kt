package com.pspdfkit.internal.utilities

import kotlin.jvm.JvmStatic

/**
 * Allows user to set a custom implementation of [UuidGenerator].
 * By default the generated UUIDs are random.
 */
object UuidGeneratorProvider {

    /**
     * Created lazily on first access unless a generator has already been set.
     */
    private var uuidGenerator: UuidGenerator? = null

    @Synchronized
    @JvmStatic
    fun getUuidGenerator(): UuidGenerator = uuidGenerator ?: RandomUuidGenerator().also { uuidGenerator = it }

    /**
     * Replaces the generator for all later calls; this setter is not synchronized like the getter.
     */
    @JvmStatic
    fun setUuidGenerator(generator: UuidGenerator) {
        uuidGenerator = generator
    }
}
