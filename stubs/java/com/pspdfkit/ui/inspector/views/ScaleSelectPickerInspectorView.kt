// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ScaleSelectPickerInspectorView: picks
// one of the document's measurement scale configurations.
package com.pspdfkit.ui.inspector.views

import android.content.Context
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.annotations.measurements.MeasurementValueConfigurationEditor

/**
 * [scalesApplicable] is the inspector factory that made the view; the stand-in keeps it but does not
 * use it.
 */
class ScaleSelectPickerInspectorView(
    context: Context,
    title: String,
    defaultScale: MeasurementValueConfiguration?,
    val scalesApplicable: Any?,
    measurementValueConfigurationEditor: MeasurementValueConfigurationEditor?,
    private val listener: MeasurementValueConfigurationPickerListener?,
) : InspectorViewBase(context, title) {

    init {
        val configurations = measurementValueConfigurationEditor?.configurations
            ?: listOfNotNull(defaultScale ?: MeasurementValueConfiguration.defaultConfiguration())
        addView(object : ChoiceInspectorView<MeasurementValueConfiguration>(context, null, configurations, defaultScale) {
            override fun getChoiceLabel(choice: MeasurementValueConfiguration): String = choice.name ?: choice.scale.toString()

            override fun onChoicePicked(choice: MeasurementValueConfiguration) {
                listener?.onMeasurementValueConfigurationPicked(choice)
            }
        })
    }
}
