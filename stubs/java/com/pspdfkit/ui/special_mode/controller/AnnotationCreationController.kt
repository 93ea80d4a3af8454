// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.AnnotationCreationController: the annotation
// creation mode, with the properties new annotations get.
package com.pspdfkit.ui.special_mode.controller

import android.util.Pair
import com.pspdfkit.annotations.LineEndType
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.ui.fonts.Font
import com.pspdfkit.ui.inspector.views.BorderStylePreset
import com.pspdfkit.ui.special_mode.controller.base.FragmentSpecialModeController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager

interface AnnotationCreationController : FragmentSpecialModeController {
    val activeAnnotationTool: AnnotationTool
    val activeAnnotationToolVariant: AnnotationToolVariant
    val annotationManager: AnnotationManager
    val configuration: PdfConfiguration
    var color: Int
    var fillColor: Int
    var outlineColor: Int
    var alpha: Float
    var thickness: Float
    var textSize: Float
    var font: Font
    var borderStylePreset: BorderStylePreset
    var overlayText: String
    var repeatOverlayText: Boolean
    var measurementValueConfiguration: MeasurementValueConfiguration?
    val lineEnds: Pair<LineEndType, LineEndType>

    fun setLineEnds(lineEnd1: LineEndType, lineEnd2: LineEndType)
}
