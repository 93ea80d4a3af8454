package com.pspdfkit.internal.utilities.measurements

import com.pspdfkit.annotations.AnnotationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Singleton object responsible for updating the contents of all measurement annotations.
 */
internal object MeasurementContentsUpdater {

    /**
     * This is the only reference to the running update, so a new call can cancel the previous one.
     */
    private var updateJob: Job? = null

    /**
     * Updates the contents of all measurement annotations in the given annotation provider.
     * An update that is still running is cancelled first.
     *
     * @param annotationProvider The provider to use for accessing and updating annotations.
     */
    fun updateMeasurementContents(annotationProvider: AnnotationProvider) {
        // Check if there is an existing update job running and stop it
        updateJob?.takeIf { it.isActive }?.cancel()

        // Update the annotation contents on the IO dispatcher.
        updateJob = CoroutineScope(Dispatchers.IO).launch {
            // Only annotation types that can carry a measurement are loaded, so other annotations
            // are never touched.
            annotationProvider.getAllAnnotationsOfType(MeasurementValueFormatter.supportedAnnotationTypes)
                .forEach { annotation ->
                    // Stop as soon as the job is no longer active.
                    if (!isActive) return@launch
                    // Each contents string is refreshed in turn; a cancelled job returns and leaves
                    // the remaining annotations not updated.
                    annotation.internal.updateMeasurementContentsString()
                }
        }
    }
}
