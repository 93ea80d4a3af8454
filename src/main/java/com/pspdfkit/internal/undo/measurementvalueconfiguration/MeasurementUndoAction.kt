package com.pspdfkit.internal.undo.measurementvalueconfiguration

import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.internal.undo.BaseUndoExecutor
import com.pspdfkit.ui.PdfFragment

/**
 * Undo action for measurement value configuration instance modifications, additions, and removal.
 *
 * This undo action will do nothing unless [fragment] has a [MeasurementValueConfigurationEditor].
 *
 * @param fragment A [PdfFragment] that may or may not have a [MeasurementValueConfigurationEditor]. If it does not have one, then this undo
 * action will do nothing.
 */
internal class MeasurementUndoAction(
    private val fragment: PdfFragment,
) : BaseUndoExecutor<MeasurementEdit>(MeasurementEdit::class.java, null) {

    private fun removeConfiguration(configuration: MeasurementValueConfiguration) {
        // The false flags are passed on every change made here; the editor's meaning for them is
        // not visible in this code.
        fragment.measurementValueConfigurationEditor?.remove(configuration, false, false)
    }

    private fun addConfiguration(configuration: MeasurementValueConfiguration) {
        fragment.measurementValueConfigurationEditor?.add(configuration, false)
    }

    private fun replaceConfiguration(from: MeasurementValueConfiguration, to: MeasurementValueConfiguration) {
        fragment.measurementValueConfigurationEditor?.modify(from, to, false, false)
    }

    /**
     * Accepts every subclass of MeasurementEdit, so Added, Deleted and Modified are all routed to
     * this executor.
     */
    @Suppress("unused")
    override fun <T : MeasurementEdit?> canHandle(derived: Class<T?>) = true

    override fun canUndo(edit: MeasurementEdit) = isEditorAvailable()

    /**
     * Each undo is the inverse of the matching redo: Added is removed, Deleted is added back,
     * Modified is swapped back to the original.
     */
    override fun performUndo(edit: MeasurementEdit) {
        when (edit) {
            is MeasurementEdit.Added -> {
                // In case of an MeasurementEdit.Added event, we simply have to remove the added configuration from the editor.
                removeConfiguration(edit.configuration)
            }
            is MeasurementEdit.Deleted -> {
                // In case of an MeasurementEdit.Deleted event, we simply have to re-add the configuration to the editor.
                addConfiguration(edit.configuration)
            }
            is MeasurementEdit.Modified -> {
                // Revert the modification by replacing the modified configuration with the original one.
                replaceConfiguration(edit.modifiedConfiguration, edit.configuration)
            }
        }
    }

    override fun canRedo(edit: MeasurementEdit) = isEditorAvailable()

    override fun performRedo(edit: MeasurementEdit) {
        when (edit) {
            // With a redo event, the tracked change is applied again. Thus, a MeasurementEdit.Added event would get added again.
            is MeasurementEdit.Added -> {
                addConfiguration(edit.configuration)
            }
            is MeasurementEdit.Deleted -> {
                // Redoing a deletion removes the configuration again.
                removeConfiguration(edit.configuration)
            }
            is MeasurementEdit.Modified -> {
                // Re-apply the modification by replacing the original configuration with the modified one.
                replaceConfiguration(edit.configuration, edit.modifiedConfiguration)
            }
        }
    }

    /**
     * Undo and redo are only offered while the fragment has an editor, so a missing editor makes
     * the edit unavailable rather than silently skipped.
     */
    private fun isEditorAvailable(): Boolean = fragment.measurementValueConfigurationEditor != null
}
