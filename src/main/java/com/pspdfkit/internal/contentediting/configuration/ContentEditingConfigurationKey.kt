package com.pspdfkit.internal.contentediting.configuration

/**
 * Keys have no fields and compare by identity, so each companion instance is a distinct map key. T
 * only ties stored values to their type.
 */
internal class ContentEditingConfigurationKey<T> {

    companion object {
        @JvmField
        val CUSTOM_COLOR_PICKER_ENABLED = ContentEditingConfigurationKey<Boolean>()

        @JvmField
        val DEFAULT_FILL_COLOR = ContentEditingConfigurationKey<Int>()

        @JvmField
        val AVAILABLE_FILL_COLORS = ContentEditingConfigurationKey<List<Int>>()
    }

    @Suppress("UNCHECKED_CAST")
    fun cast(obj: Any): T {
        return obj as T
    }
}
