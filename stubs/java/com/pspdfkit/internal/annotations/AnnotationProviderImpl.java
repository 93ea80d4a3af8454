// Stand-in for the PDF SDK's AnnotationProviderImpl (internal): the document's annotations, kept in memory per page
// (the native annotation store is absent), with the listeners told of each change.
package com.pspdfkit.internal.annotations;

import com.pspdfkit.internal.undo.annotations.UndoStateListener;
import com.pspdfkit.internal.jni.NativeResourceManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.annotations.note.AnnotationReviewSummary;
import com.pspdfkit.annotations.note.AnnotationStateChange;
import com.pspdfkit.forms.FormField;
import com.pspdfkit.internal.model.InternalPdfDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public class AnnotationProviderImpl implements AnnotationProvider {
    @NonNull private final InternalPdfDocument document;
    @NonNull private final Map<Integer, List<Annotation>> pages = new HashMap<>();
    @NonNull private final List<OnAnnotationUpdatedListener> listeners = new CopyOnWriteArrayList<>();

    public AnnotationProviderImpl(@NonNull InternalPdfDocument document) {
        this.document = document;
    }

    @NonNull private final NativeResourceManager nativeResourceManager = new NativeResourceManager();

    @NonNull
    public NativeResourceManager getNativeResourceManager() { return nativeResourceManager; }

    @NonNull
    private synchronized List<Annotation> page(int pageIndex) {
        List<Annotation> list = pages.get(pageIndex);
        if (list == null) {
            list = new ArrayList<>();
            pages.put(pageIndex, list);
        }
        return list;
    }

    @NonNull @Override
    public synchronized List<Annotation> getAnnotations(int pageIndex) { return new ArrayList<>(page(pageIndex)); }

    @NonNull @Override
    public Observable<List<Annotation>> getAnnotationsAsync(int pageIndex) { return Observable.fromCallable(() -> getAnnotations(pageIndex)); }

    @Nullable @Override
    public synchronized Annotation getAnnotation(int pageIndex, int objectNumber) {
        for (Annotation annotation : page(pageIndex)) {
            Integer number = annotation.getObjectNumber();
            if (number != null && number == objectNumber) return annotation;
        }
        return null;
    }

    @NonNull @Override
    public Maybe<Annotation> getAnnotationAsync(int pageIndex, int objectNumber) {
        return Maybe.fromCallable(() -> getAnnotation(pageIndex, objectNumber));
    }

    @NonNull @Override
    public synchronized List<Annotation> getAllAnnotationsOfType(@NonNull EnumSet<AnnotationType> types) {
        List<Annotation> result = new ArrayList<>();
        for (List<Annotation> list : pages.values()) {
            for (Annotation annotation : list) if (types.contains(annotation.getType())) result.add(annotation);
        }
        return result;
    }

    @NonNull @Override
    public Observable<Annotation> getAllAnnotationsOfTypeAsync(@NonNull EnumSet<AnnotationType> types, int fromPage, int pageCount) {
        return Observable.fromIterable(getAllAnnotationsOfType(types))
                .filter(a -> a.getPageIndex() >= fromPage && a.getPageIndex() < fromPage + pageCount);
    }

    @Override
    public void addAnnotationToPage(@NonNull Annotation annotation) {
        synchronized (this) { page(annotation.getPageIndex()).add(annotation); }
        for (OnAnnotationUpdatedListener listener : listeners) listener.onAnnotationCreated(annotation);
    }

    @NonNull @Override
    public Completable addAnnotationToPageAsync(@NonNull Annotation annotation) { return Completable.fromAction(() -> addAnnotationToPage(annotation)); }

    @Override
    public void removeAnnotationFromPage(@NonNull Annotation annotation) {
        boolean removed;
        synchronized (this) { removed = page(annotation.getPageIndex()).remove(annotation); }
        if (removed) for (OnAnnotationUpdatedListener listener : listeners) listener.onAnnotationRemoved(annotation);
    }

    @Override
    public synchronized int getZIndex(@NonNull Annotation annotation) { return page(annotation.getPageIndex()).indexOf(annotation); }

    @NonNull @Override
    public Single<Integer> getZIndexAsync(@NonNull Annotation annotation) { return Single.fromCallable(() -> getZIndex(annotation)); }

    @Override
    public void moveAnnotation(int pageIndex, int originalZIndex, int targetZIndex) {
        List<Annotation> oldOrder;
        List<Annotation> newOrder;
        synchronized (this) {
            List<Annotation> list = page(pageIndex);
            oldOrder = new ArrayList<>(list);
            list.add(targetZIndex, list.remove(originalZIndex));
            newOrder = new ArrayList<>(list);
        }
        for (OnAnnotationUpdatedListener listener : listeners) listener.onAnnotationZOrderChanged(pageIndex, oldOrder, newOrder);
    }

    @NonNull @Override
    public Completable moveAnnotationAsync(@NonNull Annotation annotation, int targetZIndex) {
        return Completable.fromAction(() -> moveAnnotation(annotation.getPageIndex(), getZIndex(annotation), targetZIndex));
    }

    @NonNull @Override
    public List<Annotation> getFlattenedAnnotationReplies(@NonNull Annotation annotation, boolean includeRoot) {
        // Replies are not tracked here, so the result is only the root annotation when includeRoot
        // is set and empty otherwise, while the SDK's provider returns every reply in the
        // annotation's thread.
        return includeRoot ? Collections.singletonList(annotation) : Collections.emptyList();
    }

    @NonNull @Override
    public Single<List<Annotation>> getFlattenedAnnotationRepliesAsync(@NonNull Annotation annotation) {
        return Single.fromCallable(() -> getFlattenedAnnotationReplies(annotation, false));
    }

    /**
     * This stub always gives null, while the SDK's provider builds the summary from the
     * annotation's review-state replies.
     */
    @Nullable @Override
    public AnnotationReviewSummary getReviewSummary(@NonNull Annotation annotation, @Nullable String currentUser) { return null; }

    /**
     * The body is empty, so the state change is dropped, while the SDK's provider appends it to
     * the annotation as a review-state reply.
     */
    @Override
    public void appendAnnotationState(@NonNull Annotation annotation, @NonNull AnnotationStateChange change) { }

    @Override
    public void addOnAnnotationUpdatedListener(@NonNull OnAnnotationUpdatedListener listener) { if (!listeners.contains(listener)) listeners.add(listener); }

    @Override
    public void removeOnAnnotationUpdatedListener(@NonNull OnAnnotationUpdatedListener listener) { listeners.remove(listener); }

    /** Runs [action]; its changes are one undoable edit in the SDK (this stand-in records no edits). */
    public void createCompoundEditForAction(@NonNull Runnable action) { action.run(); }

    /** Runs [action] on the provider. */
    public void execute(@NonNull Runnable action) { action.run(); }

    /** Runs the edits; this stand-in records no undo steps for the listener. */
    public void runRecordingEdits(@Nullable UndoStateListener listener, @NonNull Runnable edits) { edits.run(); }

    /** The widget annotations of [formField]; documents of this stand-in have none. */
    @NonNull
    public List<WidgetAnnotation> getWidgetAnnotations(@NonNull FormField formField) { return Collections.emptyList(); }
}
