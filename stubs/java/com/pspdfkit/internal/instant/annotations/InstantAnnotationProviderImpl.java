// Stand-in for the PDF SDK's com.pspdfkit.internal.instant.annotations.InstantAnnotationProviderImpl: the annotation
// provider of an Instant (server-synced) document, which also keeps the comment threads of annotations. The stand-in
// holds no comments: every thread is empty and changes are dropped.
package com.pspdfkit.internal.instant.annotations;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.note.AnnotationStateChange;
import com.pspdfkit.internal.annotations.AnnotationProviderImpl;
import com.pspdfkit.internal.instant.annotations.comments.InstantComment;
import com.pspdfkit.internal.model.InternalPdfDocument;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class InstantAnnotationProviderImpl extends AnnotationProviderImpl {
    public InstantAnnotationProviderImpl(@NonNull InternalPdfDocument document) {
        super(document);
    }

    @NonNull
    public List<InstantComment> getCommentsForAnnotation(@NonNull Annotation annotation) {
        return Collections.emptyList();
    }

    public void appendAnnotationState(@NonNull Annotation annotation, @NonNull AnnotationStateChange change) { }

    @NonNull
    public List<InstantComment> removeCommentFromAnnotation(@NonNull InstantComment comment, @NonNull Annotation annotation) {
        return getCommentsForAnnotation(annotation);
    }

    @NonNull
    public List<InstantComment> attachNewCommentWithTextToAnnotation(@NonNull String text, @NonNull String authorName,
                                                                     @NonNull Annotation annotation) {
        return getCommentsForAnnotation(annotation);
    }

    public void softDeleteCommentRootWithoutChildren(@NonNull Annotation annotation) { }

    /** Writes pending annotation edits to the backend before server changes are applied. */
    public void synchronizeToBackend() { }

    /** Drops the cached annotations of the given pages so they are read again. */
    public void refreshCachedAnnotationsForPages(@NonNull Set<Integer> pageIndexes) { }
}
