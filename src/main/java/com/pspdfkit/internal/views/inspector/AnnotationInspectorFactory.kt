package com.pspdfkit.internal.views.inspector

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import com.pspdfkit.R
import com.pspdfkit.annotations.LineEndType
import com.pspdfkit.annotations.configuration.AnnotationAlphaConfiguration
import com.pspdfkit.annotations.configuration.AnnotationBorderStyleConfiguration
import com.pspdfkit.annotations.configuration.AnnotationColorConfiguration
import com.pspdfkit.annotations.configuration.AnnotationFillColorConfiguration
import com.pspdfkit.annotations.configuration.AnnotationFontConfiguration
import com.pspdfkit.annotations.configuration.AnnotationOutlineColorConfiguration
import com.pspdfkit.annotations.configuration.AnnotationOverlayTextConfiguration
import com.pspdfkit.annotations.configuration.AnnotationPreviewConfiguration
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.AnnotationTextSizeConfiguration
import com.pspdfkit.annotations.configuration.AnnotationThicknessConfiguration
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.annotations.configuration.AnnotationLineEndsConfiguration
import com.pspdfkit.internal.annotations.measurements.MeasurementValueConfigurationProvider
import com.pspdfkit.internal.annotations.shapes.helpers.MeasurementTypes
import com.pspdfkit.internal.ui.inspector.ShapeFooterInspectorView
import com.pspdfkit.internal.ui.inspector.ShapeHeaderInspectorView
import com.pspdfkit.internal.utilities.AnnotationUtils
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.ui.fonts.Font
import com.pspdfkit.ui.inspector.PropertyInspectorView
import com.pspdfkit.ui.inspector.views.BorderStylePickerInspectorView
import com.pspdfkit.ui.inspector.views.BorderStylePreset
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView
import com.pspdfkit.ui.inspector.views.EraserPreviewInspectorView
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView
import com.pspdfkit.ui.inspector.views.FreeTextAnnotationPreviewInspectorView
import com.pspdfkit.ui.inspector.views.InkAnnotationPreviewInspectorView
import com.pspdfkit.ui.inspector.views.LineEndTypePickerInspectorView
import com.pspdfkit.ui.inspector.views.RedactionAnnotationPreviewInspectorView
import com.pspdfkit.ui.inspector.views.ShapeAnnotationPreviewInspectorView
import com.pspdfkit.ui.inspector.views.SliderPickerInspectorView
import com.pspdfkit.ui.inspector.views.TextInputInspectorView
import com.pspdfkit.ui.inspector.views.TogglePickerInspectorView
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

internal class AnnotationInspectorFactory(private val creationController: AnnotationCreationController) : InspectorFactoryBase(creationController) {

    /**
     * Signature and note tools never get inspectors, whatever properties the manager reports for
     * them.
     */
    private fun isInspectableTool(annotationTool: AnnotationTool): Boolean {
        return annotationTool != AnnotationTool.SIGNATURE && annotationTool != AnnotationTool.NOTE
    }

    /**
     * This returns true as soon as one inspector property is supported for the tool and variant.
     * It returns false for non-inspectable tools or when no such property exists.
     */
    fun hasSupportedProperties(annotationTool: AnnotationTool, annotationToolVariant: AnnotationToolVariant): Boolean {
        if (!isInspectableTool(annotationTool)) {
            return false
        }

        // Properties that `AnnotationUtils.isInspectorProperty` rejects are ignored, even when
        // supported, because they have no inspector view.
        for (annotationProperty in AnnotationProperty.values()) {
            if (AnnotationUtils.isInspectorProperty(annotationProperty) && propertyManager.isAnnotationPropertySupported(
                    annotationTool,
                    annotationToolVariant,
                    annotationProperty
                )
            ) {
                return true
            }
        }
        return false
    }

    override fun getController(): AnnotationCreationController {
        return creationController
    }

    /**
     * This builds the inspector views in display order. It returns an empty list for
     * non-inspectable tools. Each creator returns null when its property is unsupported for the
     * tool and variant, and that view is then skipped.
     */
    fun createPropertyInspectors(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant
    ): List<PropertyInspectorView> {
        if (!isInspectableTool(annotationTool)) {
            return emptyList()
        }

        val propertyViews = mutableListOf<PropertyInspectorView>()
        // The header is added before the preview and the footer comes after the measurement
        // inspector, so measurement-specific views sit between the two.
        if (MeasurementTypes.isMeasurementTool(annotationTool)) {
            propertyViews.add(ShapeHeaderInspectorView(context))
        }

        val annotationPreviewConfiguration = propertyManager.get(
            annotationTool, annotationToolVariant,
            AnnotationPreviewConfiguration::class.java
        )
        val annotationType = annotationTool.toAnnotationType()

        // A preview is shown only when its configuration exists and enables it. Tools not listed
        // below get no preview, even when it is enabled.
        if (annotationPreviewConfiguration != null && annotationPreviewConfiguration.isPreviewEnabled) {
            when (annotationTool) {
                AnnotationTool.FREETEXT -> propertyViews.add(
                    FreeTextAnnotationPreviewInspectorView(
                        context,
                        controller
                    )
                )
                AnnotationTool.INK, AnnotationTool.MAGIC_INK -> propertyViews.add(
                    InkAnnotationPreviewInspectorView(
                        context,
                        controller
                    )
                )
                AnnotationTool.POLYGON, AnnotationTool.LINE, AnnotationTool.CIRCLE, AnnotationTool.POLYLINE, AnnotationTool.SQUARE -> propertyViews.add(
                    ShapeAnnotationPreviewInspectorView(
                        context,
                        annotationType,
                        controller
                    )
                )
                AnnotationTool.REDACTION -> propertyViews.add(
                    RedactionAnnotationPreviewInspectorView(
                        context,
                        controller
                    )
                )
                AnnotationTool.ERASER -> {
                    val thicknessConfiguration: AnnotationThicknessConfiguration? =
                        propertyManager.get(
                            annotationTool,
                            annotationToolVariant,
                            AnnotationThicknessConfiguration::class.java
                        )
                    // The eraser preview needs the thickness configuration. Without one, no
                    // preview is added.
                    if (thicknessConfiguration != null) {
                        propertyViews.add(
                            EraserPreviewInspectorView(
                                context,
                                controller,
                                thicknessConfiguration
                            )
                        )
                    }
                }
                else -> {
                }
            }
        }

        if (propertyManager.isAnnotationPropertySupported(
                annotationTool, annotationToolVariant,
                AnnotationProperty.SCALE
            )
        ) {
            // The measurement inspector can report null. In that case the controller falls back to
            // `MeasurementValueConfiguration.defaultConfiguration()`, so it never receives null.
            propertyViews.addIfNotNull(
                createMeasurementInspector(
                    MeasurementValueConfigurationProvider.getConfigurations()
                ) { measurementConfiguration ->
                    controller.setMeasurementValueConfiguration(
                        measurementConfiguration ?: MeasurementValueConfiguration.defaultConfiguration()
                    )
                })
        }
        if (MeasurementTypes.isMeasurementTool(annotationTool)) {
            propertyViews.add(ShapeFooterInspectorView(context))
        }

        // Each listener below first writes the value to preferences and then to the controller.
        // This keeps the choice for later tool activations of the same tool and variant, as well
        // as for the current one.
        propertyViews.addIfNotNull(
            createFontInspector(
                annotationTool, annotationToolVariant,
                controller.getFont()
            ) { font: Font ->
                preferencesManager.setFont(
                    annotationTool,
                    annotationToolVariant,
                    font
                )
                controller.setFont(font)
            })
        propertyViews.addIfNotNull(
            createOverlayTextInspector(
                annotationTool, annotationToolVariant,
                controller.getOverlayText()
            ) { _: TextInputInspectorView, value: String ->
                preferencesManager.setOverlayText(
                    annotationTool,
                    annotationToolVariant,
                    value
                )
                controller.setOverlayText(value)
            })
        propertyViews.addIfNotNull(
            createRepeatOverlayTextInspector(
                annotationTool, annotationToolVariant,
                controller.repeatOverlayText
            ) { _: TogglePickerInspectorView, value: Boolean ->
                preferencesManager.setRepeatOverlayText(
                    annotationTool,
                    annotationToolVariant,
                    value
                )
                controller.setRepeatOverlayText(value)
            })

        val primaryColorInspector = createColorInspector(
            annotationTool, annotationToolVariant,
            controller.color
        ) { _: PropertyInspectorView, value: Int ->
            applyColor(annotationTool, annotationToolVariant, value)
        }
        // This is captured before any other view is added, so that the single-view check further
        // down can tell whether the lone view is the color inspector.
        val secondaryColorAdded = primaryColorInspector != null
        primaryColorInspector?.let { propertyViews.add(primaryColorInspector) }

        propertyViews.addIfNotNull(
            createOutlineColorInspector(
                annotationTool, annotationToolVariant,
                controller.outlineColor
            ) { _: PropertyInspectorView, value: Int ->
                preferencesManager.setOutlineColor(annotationTool, annotationToolVariant, value)
                controller.setOutlineColor(value)
            })

        propertyViews.addIfNotNull(
            createFillColorInspector(
                annotationTool, annotationToolVariant,
                controller.fillColor
            ) { _: PropertyInspectorView, value: Int ->
                preferencesManager.setFillColor(annotationTool, annotationToolVariant, value)
                controller.setFillColor(value)
            })

        propertyViews.addIfNotNull(
            createThicknessInspector(
                annotationTool, annotationToolVariant,
                controller.thickness
            ) { _: SliderPickerInspectorView, value: Int ->
                preferencesManager.setThickness(
                    annotationTool,
                    annotationToolVariant,
                    value.toFloat()
                )
                controller.setThickness(value.toFloat())
            })

        propertyViews.addIfNotNull(
            createTextSizeInspector(
                annotationTool, annotationToolVariant,
                controller.textSize
            ) { _: SliderPickerInspectorView, value: Int ->
                preferencesManager.setTextSize(annotationTool, annotationToolVariant, value.toFloat())
                controller.setTextSize(value.toFloat())
            })

        propertyViews.addIfNotNull(
            createBorderStyleInspector(
                annotationTool, annotationToolVariant,
                controller.getBorderStylePreset()
            ) { _: BorderStylePickerInspectorView, value: BorderStylePreset ->
                preferencesManager.setBorderStylePreset(
                    annotationTool,
                    annotationToolVariant,
                    value
                )
                controller.setBorderStylePreset(value)
            })

        // Matched by AnnotationTool ordinal.
        when (annotationTool.ordinal) {
            // These four ordinals get two line-end pickers and a line-end fill color picker. The
            // first picker edits `lineEnds.first` and the second edits `lineEnds.second`.
            11, 15, 16, 17 -> {
                propertyViews.addIfNotNull(
                    createLineEndInspector(
                        annotationTool, annotationToolVariant,
                        controller.lineEnds.first, true, false
                    ))
                propertyViews.addIfNotNull(
                    createLineEndInspector(
                        annotationTool, annotationToolVariant,
                        controller.lineEnds.second, false, false
                    ))
                // This writes the same fill color as the general fill color inspector, so both
                // pickers change one shared value.
                propertyViews.addIfNotNull(
                    createLineEndFillColorInspector(
                        annotationTool, annotationToolVariant,
                        controller.fillColor
                    ) { _: PropertyInspectorView, value: Int ->
                        preferencesManager.setFillColor(
                            annotationTool,
                            annotationToolVariant,
                            value
                        )
                        controller.setFillColor(value)
                    })
            }
            // This ordinal gets only one line-end picker. It is titled as a line end, but because
            // `flipValuePosition` is true, a change is written to `lineEnds.first`.
            6 -> {
                propertyViews.addIfNotNull(
                    createLineEndInspector(
                        annotationTool, annotationToolVariant,
                        controller.lineEnds.first, false, true
                    ))
            }
            else -> {
            }
        }

        // Here `secondaryColorAdded` means the primary color inspector was added. If it is still
        // the only view, it is replaced by the picker from `createColorPickerInspector`. This
        // check must run before the alpha inspector is added, or the size would never be 1.
        // Measurement tools always add a header and a footer, so they never reach the replacement.
        // If the replacement returns null, the original inspector stays.
        if (secondaryColorAdded && propertyViews.size == 1) {
            createColorPickerInspector(
                annotationTool,
                annotationToolVariant,
                controller.getColor()
            ) { _: PropertyInspectorView, value: Int ->
                applyColor(annotationTool, annotationToolVariant, value)
            }?.let { colorPickerInspector ->
                propertyViews.clear()
                propertyViews.add(colorPickerInspector)
            }
        }

        // The alpha inspector is added last, so it also follows any replacement by the single
        // color picker.
        propertyViews.addIfNotNull(
            createAlphaInspector(
                annotationTool, annotationToolVariant,
                controller.alpha
            ) { _: SliderPickerInspectorView, value: Int ->
                val opacity = value / 100f
                preferencesManager.setAlpha(annotationTool, annotationToolVariant, opacity)
                controller.setAlpha(opacity)
            })

        return propertyViews
    }

    /**
     * This returns null unless `ANNOTATION_ALPHA` is supported. `defaultAlpha` is a fraction from
     * 0 to 1.
     */
    private fun createAlphaInspector(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        @FloatRange(from = 0.0, to = 1.0)
        defaultAlpha: Float,
        alphaPickerListener: SliderPickerInspectorView.SliderPickerListener
    ): PropertyInspectorView? {
        if (!propertyManager.isAnnotationPropertySupported(
                annotationTool, annotationToolVariant,
                AnnotationProperty.ANNOTATION_ALPHA
            )
        ) {
            return null
        }
        return createPicker(
            propertyManager.get(
                annotationTool, annotationToolVariant,
                AnnotationAlphaConfiguration::class.java
            ), defaultAlpha, alphaPickerListener
        )
    }

    /**
     * This returns null unless `THICKNESS` is supported.
     */
    private fun createThicknessInspector(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        @FloatRange(from = 0.0)
        defaultThickness: Float,
        thicknessListener: SliderPickerInspectorView.SliderPickerListener
    ): PropertyInspectorView? {
        if (!propertyManager.isAnnotationPropertySupported(
                annotationTool, annotationToolVariant,
                AnnotationProperty.THICKNESS
            )
        ) {
            return null
        }

        return createPicker(
            propertyManager.get(
                annotationTool, annotationToolVariant,
                AnnotationThicknessConfiguration::class.java
            ),
            defaultThickness, thicknessListener
        )
    }

    /**
     * This returns null unless `TEXT_SIZE` is supported.
     */
    private fun createTextSizeInspector(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        @FloatRange(from = 0.0)
        defaultTextSize: Float,
        textSizeListener: SliderPickerInspectorView.SliderPickerListener
    ): PropertyInspectorView? {
        if (!propertyManager.isAnnotationPropertySupported(
                annotationTool, annotationToolVariant,
                AnnotationProperty.TEXT_SIZE
            )
        ) {
            return null
        }

        return createPicker(
            propertyManager.get(
                annotationTool, annotationToolVariant,
                AnnotationTextSizeConfiguration::class.java
            ),
            defaultTextSize, textSizeListener
        )
    }

    /**
     * This returns null unless `COLOR` is supported.
     */
    private fun createColorInspector(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        @ColorInt defaultColor: Int, colorListener: ColorPickerInspectorView.ColorPickerListener
    ): PropertyInspectorView? {
        if (!propertyManager.isAnnotationPropertySupported(
                annotationTool, annotationToolVariant,
                AnnotationProperty.COLOR
            )
        ) {
            return null
        }
        // Whether the tool also supports `TEXT_SIZE` is passed to the picker together with the
        // color configuration.
        return createPicker(
            propertyManager.get(
                annotationTool, annotationToolVariant,
                AnnotationColorConfiguration::class.java
            ),
            defaultColor,
            propertyManager.isAnnotationPropertySupported(
                annotationTool, annotationToolVariant,
                AnnotationProperty.TEXT_SIZE
            ),
            colorListener
        )
    }

    /**
     * This has the same support check and configuration as `createColorInspector`, but it does not
     * pass the text-size flag to the picker.
     */
    private fun createColorPickerInspector(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        @ColorInt defaultColor: Int, colorListener: ColorPickerInspectorView.ColorPickerListener
    ): PropertyInspectorView? {
        if (!propertyManager.isAnnotationPropertySupported(
                annotationTool, annotationToolVariant,
                AnnotationProperty.COLOR
            )
        ) {
            return null
        }
        return createPicker(
            propertyManager.get(
                annotationTool, annotationToolVariant,
                AnnotationColorConfiguration::class.java
            ),
            defaultColor, colorListener
        )
    }

    /**
     * This is gated on `LINE_ENDS_FILL_COLOR`, yet it reads the general fill color configuration.
     */
    private fun createLineEndFillColorInspector(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        @ColorInt defaultColor: Int, colorListener: ColorPickerInspectorView.ColorPickerListener
    ): PropertyInspectorView? {
        if (!propertyManager.isAnnotationPropertySupported(
                annotationTool, annotationToolVariant,
                AnnotationProperty.LINE_ENDS_FILL_COLOR
            )
        ) {
            return null
        }
        return createLineEndFillColorPicker(
            propertyManager.get(
                annotationTool, annotationToolVariant,
                AnnotationFillColorConfiguration::class.java
            ),
            defaultColor, colorListener
        )
    }

    /**
     * This returns null unless `OUTLINE_COLOR` is supported.
     */
    private fun createOutlineColorInspector(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        @ColorInt defaultColor: Int, colorListener: ColorPickerInspectorView.ColorPickerListener
    ): PropertyInspectorView? {
        if (!propertyManager.isAnnotationPropertySupported(
                annotationTool, annotationToolVariant,
                AnnotationProperty.OUTLINE_COLOR
            )
        ) {
            return null
        }
        return createPicker(
            propertyManager.get(
                annotationTool, annotationToolVariant,
                AnnotationOutlineColorConfiguration::class.java
            ),
            defaultColor, colorListener
        )
    }

    /**
     * This returns null unless `FILL_COLOR` is supported.
     */
    private fun createFillColorInspector(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        @ColorInt defaultColor: Int, colorListener: ColorPickerInspectorView.ColorPickerListener
    ): PropertyInspectorView? {
        if (!propertyManager.isAnnotationPropertySupported(
                annotationTool, annotationToolVariant,
                AnnotationProperty.FILL_COLOR
            )
        ) {
            return null
        }
        return createPicker(
            propertyManager.get(
                annotationTool, annotationToolVariant,
                AnnotationFillColorConfiguration::class.java
            ),
            defaultColor, colorListener
        )
    }

    /**
     * This returns null unless `BORDER_STYLE` is supported.
     */
    private fun createBorderStyleInspector(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        defaultBorderPreset: BorderStylePreset,
        borderStylePickerListener: BorderStylePickerInspectorView.BorderStylePickerListener
    ): PropertyInspectorView? {
        if (!propertyManager.isAnnotationPropertySupported(
                annotationTool, annotationToolVariant,
                AnnotationProperty.BORDER_STYLE
            )
        ) {
            return null
        }
        return createPicker(
            propertyManager.get(
                annotationTool, annotationToolVariant,
                AnnotationBorderStyleConfiguration::class.java
            ),
            defaultBorderPreset,
            borderStylePickerListener
        )
    }

    /**
     * This returns null unless `LINE_ENDS` is supported. `isLineStart` picks the title and is
     * passed to the picker. Together with `flipValuePosition`, it decides which end a change
     * updates.
     */
    private fun createLineEndInspector(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        defaultValue: LineEndType, isLineStart: Boolean, flipValuePosition: Boolean
    ): PropertyInspectorView? {
        if (!propertyManager.isAnnotationPropertySupported(
                annotationTool, annotationToolVariant,
                AnnotationProperty.LINE_ENDS
            )
        ) {
            return null
        }
        // The title depends only on `isLineStart`. `flipValuePosition` changes which slot is
        // written, not the label.
        val title = LocalizationUtils.getString(
            context,
            if (isLineStart) R.string.pspdf__picker_line_start else R.string.pspdf__picker_line_end
        )
        return createPicker(
            propertyManager.get(
                annotationTool, annotationToolVariant,
                AnnotationLineEndsConfiguration::class.java
            ),
            defaultValue, title, isLineStart
        ) { _: LineEndTypePickerInspectorView, value: LineEndType ->
            if (isLineStart && !flipValuePosition || !isLineStart && flipValuePosition) {
                preferencesManager.setLineEnds(
                    annotationTool,
                    annotationToolVariant,
                    value,
                    controller.lineEnds.second
                )
                controller.setLineEnds(value, controller.lineEnds.second)
            } else {
                preferencesManager.setLineEnds(
                    annotationTool,
                    annotationToolVariant,
                    controller.lineEnds.first,
                    value
                )
                controller.setLineEnds(controller.lineEnds.first, value)
            }
        }
    }

    /**
     * This is shared by both color inspectors, so either one updates preferences and the
     * controller in the same way.
     */
    private fun applyColor(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant, @ColorInt value: Int
    ) {
        preferencesManager.setColor(annotationTool, annotationToolVariant, value)
        controller.setColor(value)
    }

    /**
     * This returns null unless `FONT` is supported.
     */
    private fun createFontInspector(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        defaultFont: Font,
        fontPickerListener: FontPickerInspectorView.FontPickerListener
    ): PropertyInspectorView? {
        if (!propertyManager.isAnnotationPropertySupported(
                annotationTool, annotationToolVariant,
                AnnotationProperty.FONT
            )
        ) {
            return null
        }
        return createPicker(
            propertyManager.get(
                annotationTool, annotationToolVariant,
                AnnotationFontConfiguration::class.java
            ),
            defaultFont, fontPickerListener
        )
    }

    /**
     * This returns null unless `OVERLAY_TEXT` is supported.
     */
    private fun createOverlayTextInspector(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        defaultOverlayText: String,
        textInputListener: TextInputInspectorView.TextInputListener
    ): PropertyInspectorView? {
        if (!propertyManager.isAnnotationPropertySupported(
                annotationTool, annotationToolVariant,
                AnnotationProperty.OVERLAY_TEXT
            )
        ) {
            return null
        }

        return createPicker(
            propertyManager.get(
                annotationTool, annotationToolVariant,
                AnnotationOverlayTextConfiguration::class.java
            ),
            defaultOverlayText, textInputListener
        )
    }

    /**
     * This is gated on `REPEAT_OVERLAY_TEXT` but uses the overlay text configuration, the same one
     * as the overlay text inspector.
     */
    private fun createRepeatOverlayTextInspector(
        annotationTool: AnnotationTool,
        annotationToolVariant: AnnotationToolVariant,
        defaultRepeatState: Boolean,
        togglePickerListener: TogglePickerInspectorView.TogglePickerListener
    ): PropertyInspectorView? {
        if (!propertyManager.isAnnotationPropertySupported(
                annotationTool, annotationToolVariant,
                AnnotationProperty.REPEAT_OVERLAY_TEXT
            )
        ) {
            return null
        }
        return createPicker(
            propertyManager.get(
                annotationTool,
                annotationToolVariant,
                AnnotationOverlayTextConfiguration::class.java
            ),
            defaultRepeatState,
            togglePickerListener
        )
    }

    companion object {
        /**
         * This lets each optional creator result be appended without a null check at every call.
         */
        private fun MutableList<PropertyInspectorView>.addIfNotNull(view: PropertyInspectorView?) {
            view?.let { add(it) }
        }
    }

}
