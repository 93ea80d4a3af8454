// Stand-in for the PDF SDK's AnnotationPropertyEditRecorder (internal): records the property changes of annotations as
// undoable edits while recording; called members only. The stand-in annotations report no property changes, so
// nothing is recorded.
package com.pspdfkit.internal.undo.annotations

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.internal.undo.EditRecorder

internal class AnnotationPropertyEditRecorder private constructor(
    val annotations: List<Annotation>,
    listener: UndoStateListener,
) : EditRecorder<AnnotationPropertyEdit>(listener) {

    fun stopRecording() = finishRecording()

    companion object {
        @JvmStatic
        fun forAnnotation(annotation: Annotation, listener: UndoStateListener) =
            AnnotationPropertyEditRecorder(listOf(annotation), listener)

        @JvmStatic
        fun forAnnotations(annotations: List<Annotation>, listener: UndoStateListener) =
            AnnotationPropertyEditRecorder(annotations, listener)
    }
}
