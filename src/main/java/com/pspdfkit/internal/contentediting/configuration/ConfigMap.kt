package com.pspdfkit.internal.contentediting.configuration

/**
 * Heterogeneous map whose entries are typed through their ConfigKey.
 */
internal class ConfigMap {

    private val values = hashMapOf<ConfigKey<*>, Any>()

    /**
     * A missing entry returns def.
     */
    fun <T> getOrDefault(key: ConfigKey<T>, def: T) =
        values[key]?.let { key.cast(it) } ?: def

    fun <T> put(key: ConfigKey<T>, value: T): ConfigMap = apply {
        values.put(key, value as Any)
    }

    fun <T> get(key: ConfigKey<T>): T? =
        values[key]?.let { key.cast(it) }

}
