package com.pspdfkit.internal.contentediting.configuration

/**
 * A dynamic, typesafe configuration map. To add an option, add a new key for it to the
 * `companion object` in the `ContentEditingConfigurationKey` class and reference it from here
 * using the `get` method. `get` can only return types matching the key type.
 */
internal class ContentEditingConfigurationMap {
    /**
     * Values are stored as non-null Any, so a missing key and an absent value look the same.
     */
    private val properties = hashMapOf<ContentEditingConfigurationKey<*>, Any>()

    fun <T> put(
        key: ContentEditingConfigurationKey<T>,
        value: T
    ): ContentEditingConfigurationMap {
        properties[key] = value as Any

        return this
    }

    /**
     * Falls back to defaultValue when the key was never put.
     */
    operator fun <T> get(key: ContentEditingConfigurationKey<T>, defaultValue: T): T {
        val value = properties[key]

        return if (value != null) {
            key.cast(value)
        } else {
            defaultValue
        }
    }

    /**
     * Returns null when the key was never put; no default is applied.
     */
    operator fun <T> get(key: ContentEditingConfigurationKey<T>): T? {
        val value = properties[key] ?: return null

        return key.cast(value)
    }
}
