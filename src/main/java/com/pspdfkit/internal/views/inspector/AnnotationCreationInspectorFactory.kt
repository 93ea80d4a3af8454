package com.pspdfkit.internal.views.inspector

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import com.pspdfkit.R
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.LineEndType
import com.pspdfkit.annotations.configuration.AnnotationAlphaConfiguration
import com.pspdfkit.annotations.configuration.AnnotationBorderStyleConfiguration
import com.pspdfkit.annotations.configuration.AnnotationColorConfiguration
import com.pspdfkit.annotations.configuration.AnnotationFillColorConfiguration
import com.pspdfkit.annotations.configuration.AnnotationFontConfiguration
import com.pspdfkit.annotations.configuration.AnnotationLineEndsConfiguration
import com.pspdfkit.annotations.configuration.AnnotationOutlineColorConfiguration
import com.pspdfkit.annotations.configuration.AnnotationOverlayTextConfiguration
import com.pspdfkit.annotations.configuration.AnnotationPreviewConfiguration
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.AnnotationTextSizeConfiguration
import com.pspdfkit.annotations.configuration.AnnotationThicknessConfiguration
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.internal.annotations.measurements.TheSelectedMeasurementValueConfiguration
import com.pspdfkit.internal.annotations.shapes.helpers.MeasurementTypes
import com.pspdfkit.internal.ui.inspector.InspectorViewDivider
import com.pspdfkit.internal.ui.inspector.InspectorViewSpacer
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.internal.utilities.PresentationUtils
import com.pspdfkit.ui.fonts.Font
import com.pspdfkit.ui.inspector.PropertyInspectorView
import com.pspdfkit.ui.inspector.views.BorderStylePickerInspectorView
import com.pspdfkit.ui.inspector.views.BorderStylePreset
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView
import com.pspdfkit.ui.inspector.views.EraserPreviewInspectorView
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView
import com.pspdfkit.ui.inspector.views.FreeTextAnnotationPreviewInspectorView
import com.pspdfkit.ui.inspector.views.InkAnnotationPreviewInspectorView
import com.pspdfkit.ui.inspector.views.RedactionAnnotationPreviewInspectorView
import com.pspdfkit.ui.inspector.views.ShapeAnnotationPreviewInspectorView
import com.pspdfkit.ui.inspector.views.SliderPickerInspectorView
import com.pspdfkit.ui.inspector.views.TextInputInspectorView
import com.pspdfkit.ui.inspector.views.TogglePickerInspectorView
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

/**
 * Factory for generating property inspector views for annotation creation.
 *
 *
 * The list of inspector views created via this factory can be fully customized via the
 * [AnnotationConfiguration] of each annotation tool.
 */
internal class AnnotationCreationInspectorFactory(
    override val controller: AnnotationCreationController,
) : AnnotationInspectorFactoryBase(controller) {

    /**
     * Checks whether a given annotation tool and variant type combination has any configured
     * inspector views.
     *
     * @param annotationTool An annotation tool being checked.
     * @param annotationToolVariant An annotation tool variant ID.
     *
     * @return True if any inspector views should be created for this tool and type.
     */
    fun hasInspectorViews(annotationTool: AnnotationTool, annotationToolVariant: AnnotationToolVariant): Boolean {
        // Tools without an inspector report no views, whatever their configuration says.
        if (!hasInspector(annotationTool)) {
            return false
        }
        // True if any of the properties can be displayed in the inspector.
        return AnnotationProperty.values().any {
            // A property counts only if the inspector can present it and the tool variant supports
            // it. One such property is enough to return true.
            PresentationUtils.isSupportedByAnnotationInspector(it) &&
                annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, it)
        }
    }

    private fun hasInspector(annotationTool: AnnotationTool) = when (annotationTool) {
        // Signature and note tools never get inspector views. getInspectorViews returns an empty
        // list for them too.
        AnnotationTool.SIGNATURE, AnnotationTool.NOTE -> false
        else -> true
    }

    /**
     * Obtains a list of property inspector views that should be displayed in the annotation inspector for
     * the given [AnnotationTool] and [AnnotationToolVariant].
     *
     * @return A list of property views that should be displayed for the given tool and variant.
     */
    fun getInspectorViews(annotationTool: AnnotationTool, annotationToolVariant: AnnotationToolVariant): List<PropertyInspectorView> {
        // This keeps getInspectorViews consistent with hasInspectorViews for tools that have no
        // inspector.
        if (!hasInspector(annotationTool)) {
            return emptyList()
        }

        val inspectorViews = mutableListOf<PropertyInspectorView>()

        // The create helpers return null when a property is unsupported, so nulls are skipped
        // instead of added.
        fun MutableList<PropertyInspectorView>.addView(view: PropertyInspectorView?) {
            if (view != null) {
                add(view)
            }
        }

        // Measurement tools start with a spacer; a divider follows the preview and scale inspector views.
        if (MeasurementTypes.isMeasurementTool(annotationTool)) {
            // The spacer goes first, so measurement tools always produce at least the spacer and
            // the divider, even when no picker is supported.
            inspectorViews.add(InspectorViewSpacer(context))
        }

        // Create the preview view.
        val previewConfig = annotationConfiguration[annotationTool, annotationToolVariant, AnnotationPreviewConfiguration::class.java]
        val annotationType: AnnotationType = annotationTool.toAnnotationType()
        // The preview appears only when preview is explicitly enabled; a missing preview
        // configuration means no preview. Tools not listed below get no preview even when it is
        // enabled.
        if (previewConfig?.isPreviewEnabled == true) {
            when (annotationTool) {
                AnnotationTool.FREETEXT -> inspectorViews.add(FreeTextAnnotationPreviewInspectorView(context, controller))
                AnnotationTool.INK, AnnotationTool.MAGIC_INK -> inspectorViews.add(InkAnnotationPreviewInspectorView(context, controller))
                AnnotationTool.LINE, AnnotationTool.SQUARE, AnnotationTool.CIRCLE, AnnotationTool.POLYGON, AnnotationTool.POLYLINE -> inspectorViews.add(ShapeAnnotationPreviewInspectorView(context, annotationType, controller))
                AnnotationTool.REDACTION -> inspectorViews.add(RedactionAnnotationPreviewInspectorView(context, controller))
                // The eraser preview needs the thickness configuration; without one, no eraser
                // preview is added.
                AnnotationTool.ERASER -> annotationConfiguration.get(annotationTool, annotationToolVariant, AnnotationThicknessConfiguration::class.java)?.let {
                    inspectorViews.add(EraserPreviewInspectorView(context, controller, it))
                }
                else -> {}
            }
        }

        // Create scale picker.
        if (annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, AnnotationProperty.SCALE)) {
            // The picker starts from the currently selected measurement configuration. A null pick
            // falls back to the default configuration, and that same value is both applied to the
            // controller and returned.
            inspectorViews.addView(
                createScaleSelectionPicker(TheSelectedMeasurementValueConfiguration.selected) { configuration ->
                    (configuration ?: MeasurementValueConfiguration.defaultConfiguration()).also {
                        controller.measurementValueConfiguration = it
                    }
                }
            )
        }

        // Divider after the preview and (optionally) the scale views of measurement tools.
        if (MeasurementTypes.isMeasurementTool(annotationTool)) {
            // The divider comes after the preview and scale views and before the property pickers,
            // keeping measurement pickers visually separated.
            inspectorViews.add(InspectorViewDivider(context))
        }

        // Create remaining inspector views.
        inspectorViews.addView(createFontPicker(annotationTool, annotationToolVariant, controller.font) {
            // Each listener stores the value in preferences for this tool and variant, then
            // applies it to the controller. The choice is kept for the next use of the tool as
            // well as the current one.
            annotationPreferences.setFont(annotationTool, annotationToolVariant, it)
            controller.font = it
        })
        // The overlay text picker and the repeat toggle are separate properties, so either can
        // appear without the other.
        inspectorViews.addView(createOverlayTextPicker(annotationTool, annotationToolVariant, controller.overlayText) { _, value ->
            annotationPreferences.setOverlayText(annotationTool, annotationToolVariant, value)
            controller.overlayText = value
        })

        inspectorViews.addView(createRepeatOverlayTextPicker(annotationTool, annotationToolVariant, controller.repeatOverlayText) { _, value ->
            annotationPreferences.setRepeatOverlayText(annotationTool, annotationToolVariant, value)
            controller.repeatOverlayText = value
        })

        val foregroundColorPicker = createForegroundColorPicker(annotationTool, annotationToolVariant, controller.color) { _, value ->
            onForegroundColorPicked(annotationTool, annotationToolVariant, value)
        }
        // This is recorded before adding, because the later replacement step depends on whether a
        // generic foreground picker exists for this tool and variant.
        val detailedForegroundColorPickerSupported = foregroundColorPicker != null
        inspectorViews.addView(foregroundColorPicker)

        inspectorViews.addView(createOutlineColorPicker(annotationTool, annotationToolVariant, controller.outlineColor) { _, value ->
            annotationPreferences.setOutlineColor(annotationTool, annotationToolVariant, value)
            controller.outlineColor = value
        })

        inspectorViews.addView(createFillColorPicker(annotationTool, annotationToolVariant, controller.fillColor) { _, value ->
            annotationPreferences.setFillColor(annotationTool, annotationToolVariant, value)
            controller.fillColor = value
        })

        inspectorViews.addView(createThicknessPicker(annotationTool, annotationToolVariant, controller.thickness) { _, value ->
            val floatValue = value.toFloat()
            annotationPreferences.setThickness(annotationTool, annotationToolVariant, floatValue)
            controller.thickness = floatValue
        })

        inspectorViews.addView(createTextSizePicker(annotationTool, annotationToolVariant, controller.textSize) { _, value ->
            val floatValue = value.toFloat()
            annotationPreferences.setTextSize(annotationTool, annotationToolVariant, floatValue)
            controller.textSize = floatValue
        })

        inspectorViews.addView(createBorderStylePicker(annotationTool, annotationToolVariant, controller.borderStylePreset) { _, value ->
            annotationPreferences.setBorderStylePreset(annotationTool, annotationToolVariant, value)
            controller.borderStylePreset = value
        })

        when (annotationTool) {
            AnnotationTool.LINE -> {
                // LINE shows one picker, labelled as the line end, yet it is seeded from and
                // writes the first value of the pair. See the flip handling in
                // createLineEndPicker.
                inspectorViews.addView(createLineEndPicker(annotationTool, annotationToolVariant, controller.lineEnds.first, isLineStart = false, flipValuePosition = true))
            }
            AnnotationTool.POLYLINE, AnnotationTool.POLYGON, AnnotationTool.POLYGON_CLOUD, AnnotationTool.POLYLINE_DIMENSION -> {
                // The start picker is seeded from the first value and the end picker from the
                // second, matching what each writes back when flip is off.
                inspectorViews.addView(createLineEndPicker(annotationTool, annotationToolVariant, controller.lineEnds.first, isLineStart = true, flipValuePosition = false))
                inspectorViews.addView(createLineEndPicker(annotationTool, annotationToolVariant, controller.lineEnds.second, isLineStart = false, flipValuePosition = false))
                // The line-end fill color writes the same fill color preference and controller
                // value as the regular fill color picker. Both pickers, if shown, edit one shared
                // value.
                inspectorViews.addView(createLineEndFillColorPicker(annotationTool, annotationToolVariant, controller.fillColor) { _, value ->
                    annotationPreferences.setFillColor(annotationTool, annotationToolVariant, value)
                    controller.fillColor = value
                })
            }
            else -> {}
        }

        // If the detailed color picker is supported for this annotation type and we only added a generic color picker, replace it.
        if (detailedForegroundColorPickerSupported && inspectorViews.size == 1) {
            createDetailedForegroundColorPicker(annotationTool, annotationToolVariant, controller.color) { _, value ->
                onForegroundColorPicked(annotationTool, annotationToolVariant, value)
            }?.let {
                // Clearing is safe only because size was 1 and the foreground picker was created;
                // the generic picker is dropped and the detailed one takes its place. Both pickers
                // route picks through onForegroundColorPicked, so preferences and controller stay
                // in step either way.
                inspectorViews.clear()
                inspectorViews.add(it)
            }
        }
        // The alpha picker is added after the replacement step so the clear above cannot remove
        // it. This also keeps it out of the size check. The slider reports a percentage, which is
        // stored as a fraction, e.g. 50 becomes 0.5f.
        inspectorViews.addView(createAlphaPicker(annotationTool, annotationToolVariant, controller.alpha) { _, value ->
            val floatAlphaValue = value / 100f
            annotationPreferences.setAlpha(annotationTool, annotationToolVariant, floatAlphaValue)
            controller.alpha = floatAlphaValue
        })

        return inspectorViews
    }

    private fun createForegroundColorPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        @ColorInt defaultColor: Int,
        listener: ColorPickerInspectorView.ColorPickerListener,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, AnnotationProperty.COLOR)) {
            return null
        }
        val annotationColorConfiguration = annotationConfiguration.get(annotationTool, annotationToolVariant, AnnotationColorConfiguration::class.java)

        // Whether text size is supported is passed on to the foreground color picker, so the same
        // color property can be presented differently for text tools.
        val textSizeSupported = annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, AnnotationProperty.TEXT_SIZE)

        return createForegroundColorPicker(annotationColorConfiguration, defaultColor, textSizeSupported, listener)
    }

    /**
     * This shared handler keeps the generic and detailed foreground pickers writing color the same
     * way.
     */
    private fun onForegroundColorPicked(annotationTool: AnnotationTool, annotationToolVariant: AnnotationToolVariant, color: Int) {
        annotationPreferences.setColor(annotationTool, annotationToolVariant, color)
        controller.color = color
    }

    /**
     * Returns null when repeat overlay text is unsupported. Otherwise it builds the toggle from
     * the overlay text configuration.
     */
    private fun createRepeatOverlayTextPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        defaultRepeatState: Boolean,
        listener: TogglePickerInspectorView.TogglePickerListener,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, AnnotationProperty.REPEAT_OVERLAY_TEXT)) {
            return null
        }
        val annotationOverlayTextConfiguration = annotationConfiguration.get(annotationTool, annotationToolVariant, AnnotationOverlayTextConfiguration::class.java)
        return createRepeatOverlayTextPicker(annotationOverlayTextConfiguration, defaultRepeatState, listener)
    }

    private fun createOverlayTextPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        defaultOverlayText: String,
        listener: TextInputInspectorView.TextInputListener,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, AnnotationProperty.OVERLAY_TEXT)) {
            return null
        }
        val annotationOverlayTextConfiguration = annotationConfiguration.get(annotationTool, annotationToolVariant, AnnotationOverlayTextConfiguration::class.java)
        return createOverlayTextPicker(annotationOverlayTextConfiguration, defaultOverlayText, listener)
    }

    private fun createFontPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        defaultFont: Font,
        listener: FontPickerInspectorView.FontPickerListener,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, AnnotationProperty.FONT)) {
            return null
        }
        val annotationFontConfiguration = annotationConfiguration.get(annotationTool, annotationToolVariant, AnnotationFontConfiguration::class.java)
        return createFontPicker(annotationFontConfiguration, defaultFont, listener)
    }

    private fun createAlphaPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        @FloatRange(from = 0.0, to = 1.0) defaultAlpha: Float,
        listener: SliderPickerInspectorView.SliderPickerListener,
    ): PropertyInspectorView? {
        // Returns null when alpha is unsupported, so the alpha picker is simply left out.
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, AnnotationProperty.ANNOTATION_ALPHA)) {
            return null
        }
        val alphaConfiguration = annotationConfiguration.get(annotationTool, annotationToolVariant, AnnotationAlphaConfiguration::class.java)
        return createAlphaPicker(alphaConfiguration, defaultAlpha, listener)
    }

    private fun createLineEndPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        defaultValue: LineEndType,
        isLineStart: Boolean,
        flipValuePosition: Boolean,
    ): PropertyInspectorView? {
        // Returns null when line ends are unsupported. For polyline-style tools, both pickers are
        // then left out together.
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, AnnotationProperty.LINE_ENDS)) {
            return null
        }
        val lineEndsConfiguration = annotationConfiguration.get(annotationTool, annotationToolVariant, AnnotationLineEndsConfiguration::class.java)
        // The accessibility description follows the role passed in, not the flipped write target.
        // The LINE picker is therefore described as the line end.
        val iconDescription = LocalizationUtils.getString(context, if (isLineStart) R.string.pspdf__picker_line_start else R.string.pspdf__picker_line_end)
        val lineEndPicker = createLineEndPicker(
            lineEndsConfiguration,
            defaultValue,
            iconDescription,
            isLineStart,
        ) { _, value ->
            // We want to flip the value place, if the annotation tool requires it
            if ((isLineStart && !flipValuePosition) || (!isLineStart && flipValuePosition)) {
                // The other end is read from the controller when the pick happens, not when the
                // view was created. A change made by the sibling picker is therefore kept, not
                // overwritten with a stale value.
                annotationPreferences.setLineEnds(annotationTool, annotationToolVariant, value, controller.lineEnds.second)
                controller.setLineEnds(value, controller.lineEnds.second)
            } else {
                annotationPreferences.setLineEnds(annotationTool, annotationToolVariant, controller.lineEnds.first, value)
                controller.setLineEnds(controller.lineEnds.first, value)
            }
        }
        return lineEndPicker
    }

    private fun createThicknessPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        @FloatRange(from = 1.0) defaultThickness: Float,
        listener: SliderPickerInspectorView.SliderPickerListener,
    ): PropertyInspectorView? {
        // Thickness must be supported for this variant; the default is expected to be at least 1.
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, AnnotationProperty.THICKNESS)) {
            return null
        }
        val annotationThicknessConfiguration = annotationConfiguration.get(annotationTool, annotationToolVariant, AnnotationThicknessConfiguration::class.java)
        return createThicknessPicker(annotationThicknessConfiguration, defaultThickness, listener)
    }

    private fun createTextSizePicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        @FloatRange(from = 1.0) defaultTextSize: Float,
        listener: SliderPickerInspectorView.SliderPickerListener,
    ): PropertyInspectorView? {
        // Text size must be supported for this variant; the default is expected to be at least 1.
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, AnnotationProperty.TEXT_SIZE)) {
            return null
        }
        val annotationTextSizeConfiguration = annotationConfiguration.get(annotationTool, annotationToolVariant, AnnotationTextSizeConfiguration::class.java)
        return createTextSizePicker(annotationTextSizeConfiguration, defaultTextSize, listener)
    }

    private fun createBorderStylePicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        defaultBorderPreset: BorderStylePreset,
        listener: BorderStylePickerInspectorView.BorderStylePickerListener,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, AnnotationProperty.BORDER_STYLE)) {
            return null
        }
        val annotationBorderStyleConfiguration = annotationConfiguration.get(annotationTool, annotationToolVariant, AnnotationBorderStyleConfiguration::class.java)
        return createBorderStylePicker(annotationBorderStyleConfiguration, defaultBorderPreset, listener)
    }

    private fun createFillColorPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        @ColorInt defaultColor: Int,
        listener: ColorPickerInspectorView.ColorPickerListener,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, AnnotationProperty.FILL_COLOR)) {
            return null
        }
        val annotationFillColorConfiguration = annotationConfiguration.get(annotationTool, annotationToolVariant, AnnotationFillColorConfiguration::class.java)
        return createFillColorPicker(annotationFillColorConfiguration, defaultColor, listener)
    }

    private fun createOutlineColorPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        @ColorInt defaultColor: Int,
        listener: ColorPickerInspectorView.ColorPickerListener,
    ): PropertyInspectorView? {
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, AnnotationProperty.OUTLINE_COLOR)) {
            return null
        }
        val annotationOutlineColorConfiguration = annotationConfiguration.get(annotationTool, annotationToolVariant, AnnotationOutlineColorConfiguration::class.java)
        return createOutlineColorPicker(annotationOutlineColorConfiguration, defaultColor, listener)
    }

    private fun createLineEndFillColorPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        @ColorInt defaultColor: Int,
        listener: ColorPickerInspectorView.ColorPickerListener,
    ): PropertyInspectorView? {
        // Support for the line-end fill color is checked on its own, separately from the regular
        // fill color property.
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, AnnotationProperty.LINE_ENDS_FILL_COLOR)) {
            return null
        }
        val annotationFillColorConfiguration = annotationConfiguration.get(annotationTool, annotationToolVariant, AnnotationFillColorConfiguration::class.java)
        return createLineEndFillColorPicker(annotationFillColorConfiguration, defaultColor, listener)
    }

    private fun createDetailedForegroundColorPicker(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        @ColorInt defaultColor: Int,
        listener: ColorPickerInspectorView.ColorPickerListener,
    ): PropertyInspectorView? {
        // This uses the same color property check as the generic picker, so the detailed picker
        // exists only where the generic one does.
        if (!annotationConfiguration.isAnnotationPropertySupported(annotationTool, annotationToolVariant, AnnotationProperty.COLOR)) {
            return null
        }
        val annotationColorConfiguration = annotationConfiguration.get(annotationTool, annotationToolVariant, AnnotationColorConfiguration::class.java)
        return createDetailedForegroundColorPicker(annotationColorConfiguration, defaultColor, listener)
    }
}
