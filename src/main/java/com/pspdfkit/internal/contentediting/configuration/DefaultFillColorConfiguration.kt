package com.pspdfkit.internal.contentediting.configuration

import android.graphics.Color
import com.pspdfkit.contentediting.ContentEditingFillColorConfiguration
import com.pspdfkit.internal.utilities.AnnotationUtils

/**
 * Open class whose settings start from fixed defaults held in a typed ConfigMap.
 */
internal open class DefaultFillColorConfiguration : ContentEditingFillColorConfiguration {

    private val store = ConfigMap()

    /**
     * Runs at construction, so the color list is stored before any getter is called.
     */
    init {
        initDefaults()
    }

    private fun initDefaults() {
        with(store) {
            // Keeps an existing entry and adds the standard fill color options only when none is
            // stored.
            put(ConfigKey.availableColorsKey, get(ConfigKey.availableColorsKey) ?: AnnotationUtils.FILL_COLOR_OPTIONS())
        }
    }

    override fun customColorPickerEnabled(): Boolean =
        store.getOrDefault(ConfigKey.customPickerEnabledKey, true)

    override fun getAvailableFillColors(): MutableList<Int> =
        store.getOrDefault(ConfigKey.availableColorsKey, AnnotationUtils.FILL_COLOR_OPTIONS())

    /**
     * Black unless a default color key was stored.
     */
    override fun getDefaultFillColor(): Int =
        store.getOrDefault(ConfigKey.defaultColorKey, Color.BLACK)
}
