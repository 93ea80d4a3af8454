package com.pspdfkit.internal.instant.views.page;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.internal.views.page.handler.NoteCreationModeHandler;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * The creation mode handler for creating instant comment markers.
 */
public class InstantCommentMarkerCreationModeHandler extends NoteCreationModeHandler {

    public InstantCommentMarkerCreationModeHandler(@NonNull AnnotationCreationSpecialModeHandler mode, @NonNull AnnotationToolVariant annotationToolVariant) {
        super(mode, annotationToolVariant);
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.INSTANT_COMMENT_MARKER;
    }

    @Override
    public void prepareNewAnnotationBeforeAdding(@NonNull NoteAnnotation annotation) {
        // The marker is flagged as a comment root before the base preparation runs, so that
        // preparation already sees it as such.
        annotation.getInternal().markAsInstantCommentRoot();

        super.prepareNewAnnotationBeforeAdding(annotation);
    }
}
