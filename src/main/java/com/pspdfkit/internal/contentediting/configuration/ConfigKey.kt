package com.pspdfkit.internal.contentediting.configuration

/**
 * Typed key compared by identity, so only the shared companion instances find stored values.
 */
internal class ConfigKey<T> {

    /**
     * Unchecked cast; correctness relies on put having stored a value of type T under this key.
     */
    @Suppress("UNCHECKED_CAST")
    fun cast(obj: Any): T = obj as T

    companion object {
        @JvmField
        val customPickerEnabledKey = ConfigKey<Boolean>()

        @JvmField
        val defaultColorKey = ConfigKey<Int>()

        @JvmField
        val availableColorsKey = ConfigKey<MutableList<Int>>()
    }
}
