package com.pspdfkit.internal.undo.measurementvalueconfiguration

import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.internal.undo.UndoEdit

/**
 * For every subtype, configuration holds the state before the edit, so undo restores it and redo
 * reapplies the change.
 */
internal sealed class MeasurementValueConfigurationEdit(val configuration: MeasurementValueConfiguration) :
    UndoEdit {
    internal class Add(addedConfiguration: MeasurementValueConfiguration) :
        MeasurementValueConfigurationEdit(addedConfiguration)

    internal class Delete(deletedConfiguration: MeasurementValueConfiguration) :
        MeasurementValueConfigurationEdit(deletedConfiguration)

    /**
     * configuration holds the value before the change and modifiedConfiguration the value after
     * it.
     */
    internal class Modify(
        originalConfiguration: MeasurementValueConfiguration,
        val modifiedConfiguration: MeasurementValueConfiguration,
    ) : MeasurementValueConfigurationEdit(originalConfiguration)
}
