package com.pspdfkit.internal.views.annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Collects views that still have to finish loading and fires one callback once all of them are
 * ready.
 */
public class AnnotationViewSet {

    public interface OnReadyCallback {
        void onReady();
    }

    @NonNull
    private final Set<AnnotationView> pendingViews = Collections.synchronizedSet(new HashSet<>());

    @Nullable
    private OnReadyCallback readyCallback;

    /**
     * Views must all be added before callOnReady; adding later throws, because the set may already
     * have been reported empty.
     */
    public <T extends Annotation> void addPendingView(@NonNull AnnotationView<T> annotationView) {
        if (readyCallback != null) {
            throw new IllegalStateException("Calling add() not allowed after callOnReady().");
        }
        pendingViews.add(annotationView);
        annotationView.addOnReadyForDisplayListener(readyView -> {
            // The callback fires only once; it is cleared after firing so a later ready event
            // cannot trigger it again.
            pendingViews.remove(readyView);
            if (readyCallback != null && pendingViews.isEmpty()) {
                readyCallback.onReady();
                readyCallback = null;
            }
        });
    }

    /**
     * If nothing is pending, the callback runs at once on the calling thread.
     */
    public void callOnReady(@NonNull OnReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
        if (pendingViews.isEmpty()) {
            this.readyCallback.onReady();
            this.readyCallback = null;
        }
    }
}
