// Stand-in for the PDF SDK's AnnotationProperties (internal): the values of an annotation configuration, by key.
package com.pspdfkit.internal.annotations.configuration

internal enum class AnnotationPropertyKey {
    SUPPORTED_PROPERTIES, FORCE_DEFAULTS, Z_INDEX_EDITING_ENABLED, PREVIEW_ENABLED,
    DEFAULT_COLOR, AVAILABLE_COLORS, CUSTOM_COLOR_PICKER_ENABLED, DEFAULT_FILL_COLOR, AVAILABLE_FILL_COLORS,
    DEFAULT_OUTLINE_COLOR, AVAILABLE_OUTLINE_COLORS, DEFAULT_THICKNESS, MIN_THICKNESS, MAX_THICKNESS,
    DEFAULT_ALPHA, MIN_ALPHA, MAX_ALPHA, DEFAULT_TEXT_SIZE, MIN_TEXT_SIZE, MAX_TEXT_SIZE,
    DEFAULT_BORDER_STYLE_PRESET, BORDER_STYLE_PRESETS, DEFAULT_LINE_ENDS, AVAILABLE_LINE_ENDS,
    DEFAULT_ICON_NAME, AVAILABLE_ICON_NAMES, DEFAULT_OVERLAY_TEXT, DEFAULT_REPEAT_OVERLAY_TEXT,
    SCALE, SAMPLE_RATE, RECORDING_TIME_LIMIT, AVAILABLE_STAMP_PICKER_ITEMS,
}

internal class AnnotationProperties {
    private val values = HashMap<AnnotationPropertyKey, Any?>()

    operator fun get(key: AnnotationPropertyKey): Any? = values[key]

    operator fun set(key: AnnotationPropertyKey, value: Any?) {
        values[key] = value
    }
}
