// Stand-in for the PDF SDK's com.pspdfkit.annotations.AnnotationProvider: reads and changes the annotations of a document.
package com.pspdfkit.annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.note.AnnotationReviewSummary;
import com.pspdfkit.annotations.note.AnnotationStateChange;

import java.util.EnumSet;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public interface AnnotationProvider {
    /** Notified when annotations of the document change. */
    interface OnAnnotationUpdatedListener {
        void onAnnotationCreated(@NonNull Annotation annotation);

        void onAnnotationUpdated(@NonNull Annotation annotation);

        void onAnnotationRemoved(@NonNull Annotation annotation);

        void onAnnotationZOrderChanged(int pageIndex, @NonNull List<Annotation> oldOrder, @NonNull List<Annotation> newOrder);
    }

    @NonNull List<Annotation> getAnnotations(int pageIndex);
    @NonNull Observable<List<Annotation>> getAnnotationsAsync(int pageIndex);
    @Nullable Annotation getAnnotation(int pageIndex, int objectNumber);
    @NonNull Maybe<Annotation> getAnnotationAsync(int pageIndex, int objectNumber);
    /** The annotation of the page that has the given uuid; empty when there is none. */
    @NonNull default Maybe<Annotation> getAnnotationAsync(int pageIndex, @NonNull String uuid) {
        return getAnnotationsAsync(pageIndex).flatMapIterable(list -> list).filter(a -> uuid.equals(a.getUuid())).firstElement();
    }
    @NonNull List<Annotation> getAllAnnotationsOfType(@NonNull EnumSet<AnnotationType> types);
    @NonNull Observable<Annotation> getAllAnnotationsOfTypeAsync(@NonNull EnumSet<AnnotationType> types, int fromPage, int pageCount);
    void addAnnotationToPage(@NonNull Annotation annotation);
    @NonNull Completable addAnnotationToPageAsync(@NonNull Annotation annotation);
    void removeAnnotationFromPage(@NonNull Annotation annotation);
    int getZIndex(@NonNull Annotation annotation);
    @NonNull Single<Integer> getZIndexAsync(@NonNull Annotation annotation);
    void moveAnnotation(int pageIndex, int originalZIndex, int targetZIndex);
    @NonNull Completable moveAnnotationAsync(@NonNull Annotation annotation, int targetZIndex);
    @NonNull List<Annotation> getFlattenedAnnotationReplies(@NonNull Annotation annotation, boolean includeRoot);
    @NonNull Single<List<Annotation>> getFlattenedAnnotationRepliesAsync(@NonNull Annotation annotation);
    @Nullable AnnotationReviewSummary getReviewSummary(@NonNull Annotation annotation, @Nullable String currentUser);
    void appendAnnotationState(@NonNull Annotation annotation, @NonNull AnnotationStateChange change);
    void addOnAnnotationUpdatedListener(@NonNull OnAnnotationUpdatedListener listener);
    void removeOnAnnotationUpdatedListener(@NonNull OnAnnotationUpdatedListener listener);
}
