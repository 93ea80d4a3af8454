package com.pspdfkit.internal.undo.measurementvalueconfiguration

import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.internal.undo.BaseUndoExecutor
import com.pspdfkit.ui.PdfFragment

internal class MeasurementValueConfigurationUndoExecutor(private val fragment: PdfFragment) :
    BaseUndoExecutor<MeasurementValueConfigurationEdit>(MeasurementValueConfigurationEdit::class.java) {
    override fun performUndo(edit: MeasurementValueConfigurationEdit) {
        return when (edit) {
            is MeasurementValueConfigurationEdit.Add -> deleteConfiguration(edit.configuration)

            is MeasurementValueConfigurationEdit.Delete -> addConfiguration(edit.configuration)

            is MeasurementValueConfigurationEdit.Modify -> {
                // Undo goes from the modified value back to the original one.
                modifyConfiguration(edit.modifiedConfiguration, edit.configuration)
            }
        }
    }

    override fun performRedo(edit: MeasurementValueConfigurationEdit) {
        return when (edit) {
            is MeasurementValueConfigurationEdit.Add -> addConfiguration(edit.configuration)
            is MeasurementValueConfigurationEdit.Delete -> deleteConfiguration(edit.configuration)
            is MeasurementValueConfigurationEdit.Modify -> {
                // Redo applies the change again, going from the original value to the modified
                // one.
                modifyConfiguration(edit.configuration, edit.modifiedConfiguration)
            }
        }
    }

    private fun deleteConfiguration(configuration: MeasurementValueConfiguration) {
        // Both flags are false, presumably so that replaying this edit does not record a new
        // undoable edit. When there is no editor, the call is skipped without any error.
        fragment.measurementValueConfigurationEditor?.remove(configuration, false, false)
    }

    private fun addConfiguration(configuration: MeasurementValueConfiguration) {
        fragment.measurementValueConfigurationEditor?.add(configuration, false)
    }

    /**
     * The argument order sets the direction of the change. Undo and redo call this with from and
     * to swapped.
     */
    private fun modifyConfiguration(from: MeasurementValueConfiguration, to: MeasurementValueConfiguration) {
        fragment.measurementValueConfigurationEditor?.modify(
            from,
            to,
            false,
            false,
        )
    }

    private val hasEditor: Boolean
        get() = fragment.measurementValueConfigurationEditor != null

    /**
     * Undo and redo are possible only while the fragment exposes an editor. Otherwise the calls
     * above would do nothing.
     */
    override fun canUndo(edit: MeasurementValueConfigurationEdit): Boolean = hasEditor

    override fun canRedo(edit: MeasurementValueConfigurationEdit): Boolean = hasEditor

    /**
     * This returns true, so every subclass of the sealed edit type goes to this executor.
     */
    override fun <T : MeasurementValueConfigurationEdit> canHandle(derived: Class<T>): Boolean = true
}
