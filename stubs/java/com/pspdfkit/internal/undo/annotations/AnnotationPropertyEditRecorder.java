// Stand-in for the PDF SDK's internal recorder of annotation property edits com.pspdfkit.internal.undo.annotations.AnnotationPropertyEditRecorder: it records no edits.
package com.pspdfkit.internal.undo.annotations;

import com.pspdfkit.annotations.Annotation;

public final class AnnotationPropertyEditRecorder {
    private final Annotation annotation;
    private final UndoStateListener listener;

    private AnnotationPropertyEditRecorder(Annotation annotation, UndoStateListener listener) {
        this.annotation = annotation;
        this.listener = listener;
    }

    public static AnnotationPropertyEditRecorder forAnnotation(Annotation annotation, UndoStateListener listener) {
        return new AnnotationPropertyEditRecorder(annotation, listener);
    }

    public void startRecording() {
    }

    public void stopRecording() {
    }
}
