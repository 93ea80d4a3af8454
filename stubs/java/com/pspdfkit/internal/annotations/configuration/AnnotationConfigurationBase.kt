// Stand-in for the PDF SDK's AnnotationConfigurationBase (internal): the getters of all annotation configurations, read from the properties.
package com.pspdfkit.internal.annotations.configuration

import android.graphics.Color
import android.util.Pair
import com.pspdfkit.annotations.LineEndType
import com.pspdfkit.annotations.configuration.AnnotationConfiguration
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.stamps.StampPickerItem
import com.pspdfkit.ui.inspector.views.BorderStylePreset
import java.util.EnumSet

@Suppress("UNCHECKED_CAST")
internal abstract class AnnotationConfigurationBase(protected val properties: AnnotationProperties) : AnnotationConfiguration {

    private fun <V> value(key: AnnotationPropertyKey, fallback: V): V = properties[key] as V? ?: fallback

    override fun getForceDefaults(): Boolean = value(AnnotationPropertyKey.FORCE_DEFAULTS, false)

    override fun getSupportedProperties(): EnumSet<AnnotationProperty> =
        value(AnnotationPropertyKey.SUPPORTED_PROPERTIES, EnumSet.noneOf(AnnotationProperty::class.java))

    override fun isZIndexEditingEnabled(): Boolean = value(AnnotationPropertyKey.Z_INDEX_EDITING_ENABLED, true)

    fun isPreviewEnabled(): Boolean = value(AnnotationPropertyKey.PREVIEW_ENABLED, false)

    fun getDefaultColor(): Int = value(AnnotationPropertyKey.DEFAULT_COLOR, Color.BLACK)

    fun getAvailableColors(): List<Int> = value(AnnotationPropertyKey.AVAILABLE_COLORS, emptyList())

    fun customColorPickerEnabled(): Boolean = value(AnnotationPropertyKey.CUSTOM_COLOR_PICKER_ENABLED, true)

    fun getDefaultFillColor(): Int = value(AnnotationPropertyKey.DEFAULT_FILL_COLOR, Color.TRANSPARENT)

    fun getAvailableFillColors(): List<Int> = value(AnnotationPropertyKey.AVAILABLE_FILL_COLORS, emptyList())

    fun getDefaultOutlineColor(): Int = value(AnnotationPropertyKey.DEFAULT_OUTLINE_COLOR, Color.RED)

    fun getAvailableOutlineColors(): List<Int> = value(AnnotationPropertyKey.AVAILABLE_OUTLINE_COLORS, emptyList())

    fun getDefaultThickness(): Float = value(AnnotationPropertyKey.DEFAULT_THICKNESS, 1f)

    fun getMinThickness(): Float = value(AnnotationPropertyKey.MIN_THICKNESS, 1f)

    fun getMaxThickness(): Float = value(AnnotationPropertyKey.MAX_THICKNESS, 40f)

    fun getDefaultAlpha(): Float = value(AnnotationPropertyKey.DEFAULT_ALPHA, 1f)

    fun getMinAlpha(): Float = value(AnnotationPropertyKey.MIN_ALPHA, 0f)

    fun getMaxAlpha(): Float = value(AnnotationPropertyKey.MAX_ALPHA, 1f)

    fun getDefaultTextSize(): Float = value(AnnotationPropertyKey.DEFAULT_TEXT_SIZE, 12f)

    fun getMinTextSize(): Float = value(AnnotationPropertyKey.MIN_TEXT_SIZE, 4f)

    fun getMaxTextSize(): Float = value(AnnotationPropertyKey.MAX_TEXT_SIZE, 72f)

    fun getDefaultBorderStylePreset(): BorderStylePreset = value(AnnotationPropertyKey.DEFAULT_BORDER_STYLE_PRESET, BorderStylePreset.SOLID)

    fun getBorderStylePresets(): List<BorderStylePreset> = value(AnnotationPropertyKey.BORDER_STYLE_PRESETS, emptyList())

    fun getDefaultLineEnds(): Pair<LineEndType, LineEndType> =
        value(AnnotationPropertyKey.DEFAULT_LINE_ENDS, Pair(LineEndType.NONE, LineEndType.NONE))

    fun getAvailableLineEnds(): List<LineEndType> = value(AnnotationPropertyKey.AVAILABLE_LINE_ENDS, emptyList())

    fun getDefaultIconName(): String = value(AnnotationPropertyKey.DEFAULT_ICON_NAME, "Note")

    fun getAvailableIconNames(): List<String> = value(AnnotationPropertyKey.AVAILABLE_ICON_NAMES, emptyList())

    fun getDefaultOverlayText(): String = value(AnnotationPropertyKey.DEFAULT_OVERLAY_TEXT, "")

    fun getDefaultRepeatOverlayText(): Boolean = value(AnnotationPropertyKey.DEFAULT_REPEAT_OVERLAY_TEXT, false)

    fun getStampsForPicker(): List<StampPickerItem> = value(AnnotationPropertyKey.AVAILABLE_STAMP_PICKER_ITEMS, emptyList())
}
