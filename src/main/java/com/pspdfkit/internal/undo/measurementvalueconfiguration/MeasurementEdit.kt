package com.pspdfkit.internal.undo.measurementvalueconfiguration

import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.internal.undo.UndoEdit

/**
 * configuration holds the added or deleted configuration, or the original one for Modified.
 */
internal sealed class MeasurementEdit(val configuration: MeasurementValueConfiguration) : UndoEdit {

    class Added(addedConfiguration: MeasurementValueConfiguration) : MeasurementEdit(addedConfiguration)
    class Deleted(deletedConfiguration: MeasurementValueConfiguration) : MeasurementEdit(deletedConfiguration)
    /**
     * Undo replaces modifiedConfiguration with configuration; redo does the reverse.
     */
    class Modified(originalConfiguration: MeasurementValueConfiguration, val modifiedConfiguration: MeasurementValueConfiguration) : MeasurementEdit(originalConfiguration)
}
