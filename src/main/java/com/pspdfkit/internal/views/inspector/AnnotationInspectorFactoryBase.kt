package com.pspdfkit.internal.views.inspector

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.compose.runtime.internal.StabilityInferred

import com.pspdfkit.R
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.LineAnnotation
import com.pspdfkit.annotations.LineEndType
import com.pspdfkit.annotations.configuration.AnnotationAlphaConfiguration
import com.pspdfkit.annotations.configuration.AnnotationBorderStyleConfiguration
import com.pspdfkit.annotations.configuration.AnnotationColorConfiguration
import com.pspdfkit.annotations.configuration.AnnotationConfiguration
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry
import com.pspdfkit.annotations.configuration.AnnotationFillColorConfiguration
import com.pspdfkit.annotations.configuration.AnnotationFontConfiguration
import com.pspdfkit.annotations.configuration.AnnotationLineEndsConfiguration
import com.pspdfkit.annotations.configuration.AnnotationOutlineColorConfiguration
import com.pspdfkit.annotations.configuration.AnnotationOverlayTextConfiguration
import com.pspdfkit.annotations.configuration.AnnotationTextSizeConfiguration
import com.pspdfkit.annotations.configuration.AnnotationThicknessConfiguration
import com.pspdfkit.annotations.defaults.AnnotationPreferencesManager
import com.pspdfkit.annotations.measurements.MeasurementPrecision
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.annotations.measurements.MeasurementValueConfigurationEditor
import com.pspdfkit.annotations.measurements.Scale
import com.pspdfkit.annotations.measurements.ScaleAndPrecision
import com.pspdfkit.internal.utilities.ColorUtils
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.ui.fonts.Font
import com.pspdfkit.ui.inspector.PropertyInspectorView
import com.pspdfkit.ui.inspector.views.BorderStylePickerInspectorView
import com.pspdfkit.ui.inspector.views.BorderStylePreset
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorDetailView
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView
import com.pspdfkit.ui.inspector.views.LineEndTypePickerInspectorView
import com.pspdfkit.ui.inspector.views.MeasurementValueConfigurationPickerListener
import com.pspdfkit.ui.inspector.views.PrecisionPickerInspectorView
import com.pspdfkit.ui.inspector.views.ScaleCalibrationPickerInspectorView
import com.pspdfkit.ui.inspector.views.ScaleNameInspectorView
import com.pspdfkit.ui.inspector.views.ScalePickerInspectorView
import com.pspdfkit.ui.inspector.views.ScaleSelectPickerInspectorView
import com.pspdfkit.ui.inspector.views.SliderPickerInspectorView
import com.pspdfkit.ui.inspector.views.SwitchInspectorView
import com.pspdfkit.ui.inspector.views.TextInputInspectorView
import com.pspdfkit.ui.inspector.views.TogglePickerInspectorView
import com.pspdfkit.ui.inspector.views.UnitsPickerInspectorView
import com.pspdfkit.ui.inspector.views.ZIndexInspectorView
import com.pspdfkit.ui.special_mode.controller.base.FragmentSpecialModeController

@StabilityInferred(parameters = 0)
internal abstract class AnnotationInspectorFactoryBase(
    open val controller: FragmentSpecialModeController,
) {

    /**
     * Resolved on every access through requireContext, which throws if the fragment is not
     * attached, so factory methods must only be called while the fragment is attached.
     */
    val context: Context
        get() = controller.fragment.requireContext()
    val annotationPreferences: AnnotationPreferencesManager
        get() = controller.fragment.annotationPreferences
    val annotationConfiguration: AnnotationConfigurationRegistry
        get() = controller.fragment.annotationConfiguration
    /**
     * May be null; callers that use it handle the missing editor by skipping reuse of existing
     * configurations.
     */
    val measurementValueConfigurationEditor: MeasurementValueConfigurationEditor?
        get() = controller.fragment.measurementValueConfigurationEditor

    fun createForegroundColorPicker(
        colorConfiguration: AnnotationColorConfiguration?,
        @ColorInt defaultColor: Int,
        isTextColor: Boolean,
        listener: ColorPickerInspectorView.ColorPickerListener?,
    ): PropertyInspectorView? {
        // Just return if the color configuration is null or empty. This will cause the
        // property not to be shown in the inspector.
        if (colorConfiguration == null || !hasColors(colorConfiguration.availableColors)) {
            return null
        }

        checkColorsAreFullyOpaque(defaultColor, colorConfiguration.availableColors)

        // The label differs only for text color; the palette and behaviour are otherwise identical
        // to the plain color picker.
        var displayName = if (isTextColor) {
            LocalizationUtils.getString(context, R.string.pspdf__edit_menu_text_color)
        } else {
            LocalizationUtils.getString(context, R.string.pspdf__edit_menu_color)
        }

        val pickerView = ColorPickerInspectorView(
            context, displayName,
            colorConfiguration.availableColors,
            defaultColor,
            createColorPickerDetailView(
                colorConfiguration.customColorPickerEnabled(),
                colorConfiguration.availableColors,
                defaultColor,
            ),
            listener,
        )
        // A fixed id lets the inspector find and restore this picker; each picker type uses its
        // own id.
        pickerView.id = R.id.pspdf__annotation_inspector_view_foreground_color_picker
        return pickerView
    }

    fun createFillColorPicker(
        colorConfiguration: AnnotationFillColorConfiguration?,
        @ColorInt defaultColor: Int,
        listener: ColorPickerInspectorView.ColorPickerListener?,
    ): PropertyInspectorView? {
        // Just return if the color configuration is null or empty. This will cause the
        // property not to be shown in the inspector.
        if (colorConfiguration == null || !hasColors(colorConfiguration.availableFillColors)) {
            return null
        }

        checkColorsAreFullyOpaque(defaultColor, colorConfiguration.availableFillColors)

        val displayName = LocalizationUtils.getString(context, R.string.pspdf__edit_menu_fill_color)
        val pickerView = ColorPickerInspectorView(
            context, displayName,
            colorConfiguration.availableFillColors,
            defaultColor,
            createColorPickerDetailView(
                colorConfiguration.customColorPickerEnabled(),
                colorConfiguration.availableFillColors,
                defaultColor,
            ),
            listener,
        )
        pickerView.id = R.id.pspdf__annotation_inspector_view_fill_color_picker
        return pickerView
    }

    fun createOutlineColorPicker(
        colorConfiguration: AnnotationOutlineColorConfiguration?,
        @ColorInt defaultColor: Int,
        listener: ColorPickerInspectorView.ColorPickerListener?,
    ): PropertyInspectorView? {
        // Just return if the color configuration is null or empty. This will cause the
        // property not to be shown in the inspector.
        if (colorConfiguration == null || !hasColors(colorConfiguration.availableOutlineColors)) {
            return null
        }

        checkColorsAreFullyOpaque(defaultColor, colorConfiguration.availableOutlineColors)

        val displayName = LocalizationUtils.getString(context, R.string.pspdf__edit_menu_outline_color)
        val pickerView = ColorPickerInspectorView(
            context, displayName,
            colorConfiguration.availableOutlineColors,
            defaultColor,
            createColorPickerDetailView(
                colorConfiguration.customColorPickerEnabled(),
                colorConfiguration.availableOutlineColors,
                defaultColor,
            ),
            listener,
        )
        pickerView.id = R.id.pspdf__annotation_inspector_view_outline_color_picker
        return pickerView
    }

    fun createOverlayTextPicker(
        textConfiguration: AnnotationOverlayTextConfiguration?,
        defaultOverlayText: String?,
        listener: TextInputInspectorView.TextInputListener?,
    ): PropertyInspectorView? {
        // Just return if the overlay text configuration is null. This will cause the
        // property not to be shown in the inspector.
        @Suppress("NAME_SHADOWING") var defaultOverlayText = defaultOverlayText
        // The null default is replaced with an empty string before the configuration check, so the
        // text input view never receives null.
        if (defaultOverlayText == null) {
            defaultOverlayText = ""
        }
        if (textConfiguration == null) {
            return null
        }

        val pickerView = TextInputInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__edit_menu_overlay_text),
            defaultOverlayText,
            listener,
        )
        pickerView.id = R.id.pspdf__annotation_inspector_view_overlay_text_picker
        return pickerView
    }

    fun createRepeatOverlayTextPicker(
        repeatConfiguration: AnnotationOverlayTextConfiguration?,
        defaultRepeatState: Boolean,
        listener: TogglePickerInspectorView.TogglePickerListener?,
    ): PropertyInspectorView? {
        // Just return if the repeat configuration is null. This will cause the
        // property not to be shown in the inspector.
        if (repeatConfiguration == null) {
            return null
        }

        // Empty strings are passed for the on and off labels, so the toggle shows only its title.
        val pickerView = TogglePickerInspectorView(
            context, LocalizationUtils.getString(context, R.string.pspdf__edit_menu_repeat_overlay_text), "", "",
                defaultRepeatState, listener,
        )
        pickerView.id = R.id.pspdf__annotation_inspector_view_repeat_overlay_text_picker
        return pickerView
    }

    fun createZIndexPicker(
        annotationConfiguration: AnnotationConfiguration?,
        listener: ZIndexInspectorView.ZIndexChangeListener?,
    ): ZIndexInspectorView? {
        // Only display the bring to front / send to back options if Z-index editing is enabled for this annotation.
        if (annotationConfiguration == null || !annotationConfiguration.isZIndexEditingEnabled) {
            return null
        }

        val pickerView = ZIndexInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__z_index_order),
            listener,
        )
        pickerView.id = R.id.pspdf__annotation_inspector_view_z_index_picker
        return pickerView
    }

    fun createThicknessPicker(
        thicknessConfiguration: AnnotationThicknessConfiguration?,
        @FloatRange defaultThickness: Float,
        listener: SliderPickerInspectorView.SliderPickerListener?,
    ): PropertyInspectorView? {
        // Just return if the thickness configuration is null or empty. This will cause the
        // property not to be shown in the inspector.
        if (thicknessConfiguration == null || thicknessConfiguration.minThickness >= thicknessConfiguration.maxThickness) {
            return null
        }

        val pickerView = SliderPickerInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__picker_thickness),
            LocalizationUtils.getString(context, R.string.pspdf__unit_pt),
            thicknessConfiguration.minThickness.toInt(),
            thicknessConfiguration.maxThickness.toInt(),
            defaultThickness.toInt(),
            listener,
        )
        pickerView.id = R.id.pspdf__annotation_inspector_view_thickness_picker
        return pickerView
    }

    fun createTextSizePicker(
        textSizeConfiguration: AnnotationTextSizeConfiguration?,
        @FloatRange defaultTextSize: Float,
        listener: SliderPickerInspectorView.SliderPickerListener?,
    ): PropertyInspectorView? {
        // Just return if the text size configuration is null or empty. This will cause the
        // property not to be shown in the inspector.
        if (textSizeConfiguration == null || textSizeConfiguration.minTextSize >= textSizeConfiguration.maxTextSize) {
            return null
        }

        val pickerView = SliderPickerInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__size),
            LocalizationUtils.getString(context, R.string.pspdf__unit_pt),
            textSizeConfiguration.minTextSize.toInt(),
            textSizeConfiguration.maxTextSize.toInt(),
            defaultTextSize.toInt(),
            listener,
        )
        pickerView.id = R.id.pspdf__annotation_inspector_view_text_size_picker
        return pickerView
    }

    fun createBorderStylePicker(
        borderStyleConfiguration: AnnotationBorderStyleConfiguration?,
        defaultBorderStylePreset: BorderStylePreset,
        listener: BorderStylePickerInspectorView.BorderStylePickerListener?,
    ): PropertyInspectorView? {
        // Just return if the border style configuration is null or empty. This will cause the
        // property not to be shown in the inspector.
        if (borderStyleConfiguration == null || borderStyleConfiguration.borderStylePresets.isEmpty()) {
            return null
        }

        val borderStylePresets = borderStyleConfiguration.borderStylePresets

        // Check if the default-border style is among the available border styles.
        var borderStylePreset: BorderStylePreset? = null
        // Falls back to the first preset when the requested default is not offered, so the picker
        // always starts on an entry from its own list; the list is known to be non-empty from the
        // check above.
        for (preset in borderStylePresets) {
            if (preset == defaultBorderStylePreset) {
                borderStylePreset = preset
                break
            }
        }
        if (borderStylePreset == null) {
            borderStylePreset = borderStylePresets[0]
        }

        val pickerView = BorderStylePickerInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__picker_line_style),
            borderStylePresets,
            borderStylePreset,
            listener,
        )

        pickerView.id = R.id.pspdf__annotation_inspector_view_border_style_picker
        return pickerView
    }

    fun createLineEndFillColorPicker(
        colorConfiguration: AnnotationFillColorConfiguration?,
        @ColorInt defaultColor: Int,
        listener: ColorPickerInspectorView.ColorPickerListener?,
    ): PropertyInspectorView? {
        // Just return if the color configuration is null or empty. This will cause the
        // property not to be shown in the inspector.
        if (colorConfiguration == null || !hasColors(colorConfiguration.availableFillColors)) {
            return null
        }

        checkColorsAreFullyOpaque(defaultColor, colorConfiguration.availableFillColors)

        val displayName =
            LocalizationUtils.getString(context, R.string.pspdf__picker_line_ends_fill_color)
        val pickerView = ColorPickerInspectorView(
            context, displayName,
            colorConfiguration.availableFillColors,
            defaultColor,
            createColorPickerDetailView(
                colorConfiguration.customColorPickerEnabled(),
                colorConfiguration.availableFillColors,
                defaultColor,
            ),
            listener,
        )
        pickerView.id = R.id.pspdf__annotation_inspector_view_line_end_fill_color_picker
        return pickerView
    }

    private fun createColorPickerDetailView(
        shouldShowCustom: Boolean,
        colors: List<Int>,
        defaultColor: Int,
    ): ColorPickerInspectorView.ColorPickerDetailView {
        // The custom picker is only offered when the configuration enables it; otherwise the plain
        // detail view over the configured palette is used.
        return if (shouldShowCustom) {
            CustomColorPickerInspectorDetailView(context, colors, defaultColor)
        } else {
            ColorPickerInspectorDetailView(context, colors, defaultColor, false)
        }
    }

    fun createDetailedForegroundColorPicker(
        colorConfiguration: AnnotationColorConfiguration?,
        @ColorInt defaultColor: Int,
        listener: ColorPickerInspectorView.ColorPickerListener,
    ): PropertyInspectorView? {
        // Just return if the color configuration is null or empty. This will cause the
        // property not to be shown in the inspector.
        if (colorConfiguration == null || !hasColors(colorConfiguration.availableColors)) {
            return null
        }

        checkColorsAreFullyOpaque(defaultColor, colorConfiguration.availableColors)

        // This returns the detail view itself, without the collapsed ColorPickerInspectorView
        // wrapper, so the palette is shown expanded in place.
        val colorPickerDetailView = ColorPickerInspectorDetailView(
            context, colorConfiguration.availableColors, defaultColor,
            false,
        )

        colorPickerDetailView.setOnColorPickedListener(listener)
        // Shares the foreground color picker id, so only one of this view and the regular
        // foreground picker should be placed in the same inspector.
        colorPickerDetailView.id = R.id.pspdf__annotation_inspector_view_foreground_color_picker
        return colorPickerDetailView
    }

    fun createLineEndPicker(
        defaults: AnnotationLineEndsConfiguration?,
        defaultType: LineEndType,
        label: String,
        isLineStart: Boolean,
        listener: LineEndTypePickerInspectorView.LineEndTypePickerListener?,
    ): PropertyInspectorView? {
        // Without any configured line end types there is nothing to choose from, so the property
        // is hidden.
        if (defaults == null || defaults.availableLineEnds.isEmpty()) {
            return null
        }

        val pickerView = LineEndTypePickerInspectorView(
            context,
            label,
            defaults.availableLineEnds,
            defaultType,
            isLineStart,
            listener,
        )
        // Start and end pickers share this factory but need distinct ids so both can exist in the
        // same inspector.
        pickerView.id = if (isLineStart) {
            R.id.pspdf__annotation_inspector_view_line_start_picker
        } else {
            R.id.pspdf__annotation_inspector_view_line_end_picker
        }
        return pickerView
    }

    fun createAlphaPicker(
        alphaConfiguration: AnnotationAlphaConfiguration?,
        @FloatRange defaultAlpha: Float,
        listener: SliderPickerInspectorView.SliderPickerListener?,
    ): PropertyInspectorView? {
        // Just return if the alpha configuration is null or invalid. This will cause the
        // property not to be shown in the inspector.
        if (alphaConfiguration == null || alphaConfiguration.minAlpha > alphaConfiguration.maxAlpha) {
            return null
        }

        val pickerView = SliderPickerInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__picker_opacity),
            "%1\$s %%",
            (alphaConfiguration.minAlpha * 100).toInt(),
            (alphaConfiguration.maxAlpha * 100).toInt(),
            (defaultAlpha * 100).toInt(),
            listener,
        )
        pickerView.id = R.id.pspdf__annotation_inspector_view_alpha_picker
        return pickerView
    }

    fun createFontPicker(
        fontConfiguration: AnnotationFontConfiguration?,
        defaultFont: Font?,
        listener: FontPickerInspectorView.FontPickerListener,
    ): PropertyInspectorView? {
        // A null configuration or an empty font list both hide the font property.
        if (fontConfiguration == null) {
            return null
        }
        if (fontConfiguration.availableFonts.isEmpty()) {
            return null
        }

        // An explicit default font wins; otherwise the configuration's own default font is
        // selected.
        val selectedFont = defaultFont ?: fontConfiguration.defaultFont
        val pickerView = FontPickerInspectorView(
            context,
            fontConfiguration.availableFonts,
            selectedFont,
            listener,
        )
        pickerView.id = R.id.pspdf__annotation_inspector_view_font_picker
        return pickerView
    }

    fun createPrecisionPicker(
        defaultPrecision: MeasurementPrecision,
        unitTo: Scale.UnitTo,
        listener: PrecisionPickerInspectorView.PrecisionPickerListener?,
    ): PrecisionPickerInspectorView {
        val pickerView = PrecisionPickerInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__picker_precision),
            defaultPrecision,
            unitTo,
            listener,
        )
        pickerView.id = R.id.pspdf__annotation_inspector_view_precision_picker
        return pickerView
    }

    /**
     * Creates a container view to be displayed at the top of the inspector showing properties related to
     * ruler and measurement scales.
     *
     * This picker view allows the user to edit a specific scale and precision, selected from a predefined list.
     *
     * @param defaultScale The default value for the picker.
     * @param listener The listener for the picker to receive updates on the selected scale value.
     */
    fun createScaleSelectionPicker(
        defaultScale: MeasurementValueConfiguration?,
        listener: MeasurementValueConfigurationPickerListener?,
    ): PropertyInspectorView {
        // The factory itself is passed as scalesApplicable so the selection view can resolve
        // scales through this class.
        return ScaleSelectPickerInspectorView(
            context,
            title = LocalizationUtils.getString(context, R.string.pspdf__picker_scale),
            defaultScale,
            scalesApplicable = this,
            measurementValueConfigurationEditor,
            listener,
        )
    }

    /**
     * Creates a container view to be displayed at the top of the inspector.
     *
     * @param initialName The name to show initially before the result is obtained from the listener.
     * @param listener The listener for the name picker to receive updates on the selected name.
     */
    fun createScaleNameInspectorView(
        initialName: String?,
        listener: ScaleNameInspectorView.NameChangeListener,
    ): ScaleNameInspectorView {
        return ScaleNameInspectorView(
            context,
            initialName,
            listener,
        )
    }

    /**
     * Creates a picker for editing a scale value.
     *
     * This picker view allows the user to edit a specific scale value by entering a value in both from and to units.
     * The picker also defines the precision for the measurement.
     *
     * @param defaultScale The default value for the picker.
     * @param listener The listener for the picker to receive updates on the selected scale value and precision.
     */
    fun createScalePicker(
        defaultScale: Scale,
        listener: ScalePickerInspectorView.ScalePickerListener?,
    ): ScalePickerInspectorView {
        val pickerView = ScalePickerInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__picker_scale),
            defaultScale,
            listener,
        )
        pickerView.id = R.id.pspdf__annotation_inspector_view_scale_picker
        return pickerView
    }

    /**
     * Creates a picker for toggling the secondary units. When the switch is on, secondary units become active.
     *
     * The secondary units allow the user to check the measurement in a different unit than the primary one (from unit in the scale).
     *
     * @param context The context used to create the view.
     * @param defaultValue Whether there is a secondary units active by default.
     * @param listener The listener for the picker to receive updates on whether secondary units should be active.
     */
    fun createSecondaryUnitsSwitch(
        context: Context,
        defaultValue: Boolean,
        listener: SwitchInspectorView.SwitchListener?,
    ): SwitchInspectorView {
        return SwitchInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__secondary_units),
            defaultValue,
            listener,
        ).apply {
            // Uses a measurement scale id rather than an annotation inspector id, so lookups for
            // this switch must use that id.
            id = R.id.pspdf__measurement_scale_view_secondary_units_switch
        }
    }

    /**
     * Creates a picker for selecting the specific secondary unit to use.
     *
     * @param defaultValue The default value for the picker.
     * @param listener The listener for the picker to receive updates on the selected measurement unit.
     */
    fun createSecondaryUnitsPicker(
        defaultValue: Scale.UnitTo,
        listener: UnitsPickerInspectorView.UnitPickerListener?,
    ): UnitsPickerInspectorView {
        return UnitsPickerInspectorView(
            context,
            LocalizationUtils.getString(context, R.string.pspdf__measurement_unit),
            defaultValue,
            listener,
        )
    }

    /**
     * Creates a picker for calibrating a [com.pspdfkit.annotations.LineAnnotation] against a real world measurement.
     *
     * It will show the editable fields for scale from and to values to allow the user to create a scale for the selected line annotation.
     *
     * @param annotation The line annotation to calibrate.
     * @param defaultUnit The default unit to use for setting up a scale.
     * @param focusScaleValue Whether the scale value field should be focused.
     * @param listener The listener for the picker to receive updates on the selected calibration.
     *
     */
    fun createScaleCalibrationPicker(
        annotation: Annotation,
        defaultUnit: Scale.UnitTo?,
        focusScaleValue: Boolean,
        listener: ScaleCalibrationPickerInspectorView.CalibrationPickerListener?,
    ): ScaleCalibrationPickerInspectorView? {
        // Calibration only makes sense for a line, so any other annotation type yields no picker.
        if (annotation !is LineAnnotation) {
            return null
        }

        val pickerView = ScaleCalibrationPickerInspectorView(
            annotation,
            context,
            LocalizationUtils.getString(context, R.string.pspdf__picker_calibrate),
            defaultUnit ?: MeasurementValueConfiguration.defaultConfiguration().scale.unitTo,
            focusScaleValue,
            listener,
        )
        pickerView.id = R.id.pspdf__annotation_inspector_view_scale_calibration_picker
        return pickerView
    }

    fun findMeasurementValueConfiguration(scaleAndPrecision: ScaleAndPrecision): MeasurementValueConfiguration {
        // Reuse an existing configuration matching the scale and precision, otherwise create an unnamed one.
        val existingConfiguration = measurementValueConfigurationEditor?.configurations?.firstOrNull { it.equals(scaleAndPrecision) }
        if (existingConfiguration != null) {
            return existingConfiguration
        }

        // The new configuration has no name and is not added to the editor's list here.
        return MeasurementValueConfiguration(name = null, scaleAndPrecision.scale, scaleAndPrecision.precision)
    }

    /**
     * Treats null and empty lists alike, so either one hides the corresponding color property.
     */
    private fun hasColors(availableColors: List<Int>?): Boolean {
        return !(availableColors == null || availableColors.isEmpty())
    }

    /**
     * Check if the given colors are fully opaque.
     * It's allowed to use completely transparent colors (android.graphics.Color.Transparent ==  0x00000000)
     * but any other transparent value will lead to an exception.
     */
    private fun checkColorsAreFullyOpaque(
        @ColorInt defaultColor: Int,
        availableColors: List<Int?>,
    ) {
        // require throws IllegalArgumentException when any available color or the default color is
        // not fully opaque, so a misconfigured palette fails while the inspector is being built
        // instead of showing colors the picker cannot represent.
        require(ColorUtils.areFullyOpaque(availableColors) && ColorUtils.isFullyOpaque(defaultColor)) { "Annotation inspector does not support transparent colors other than android.graphics.Color.TRANSPARENT" }
    }
}
