// Stand-in for the PDF SDK's com.pspdfkit.annotations.measurements.MeasurementValueConfigurationEditor: the list of
// measurement value configurations a document offers.
package com.pspdfkit.annotations.measurements

interface MeasurementValueConfigurationEditor {
    val configurations: List<MeasurementValueConfiguration>

    fun add(configuration: MeasurementValueConfiguration, addToUndo: Boolean)

    fun remove(configuration: MeasurementValueConfiguration, addToUndo: Boolean, removeFromAnnotations: Boolean)

    fun modify(from: MeasurementValueConfiguration, to: MeasurementValueConfiguration, addToUndo: Boolean, updateAnnotations: Boolean)
}
