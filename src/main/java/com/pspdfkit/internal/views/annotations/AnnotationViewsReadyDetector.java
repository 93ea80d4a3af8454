package com.pspdfkit.internal.views.annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A simple helper class for counting unready views and calling a listener when
 * all the views are ready.
 */
public class AnnotationViewsReadyDetector {

    /**
     * Synchronized because ready callbacks may remove views while add or onceAllViewsReady runs on
     * another thread.
     */
    @NonNull
    private final Set<AnnotationView> unreadyViews = Collections.synchronizedSet(new HashSet<AnnotationView>());

    @Nullable
    private OnAllViewsReadyListener onAllViewsReadyListener;

    /**
     * Listener called when all views are ready.
     */
    public interface OnAllViewsReadyListener {
        void onAllViewsReady();
    }

    /**
     * Adds a view to the detector for readiness detection.
     */
    public <T extends Annotation> void add(@NonNull final AnnotationView<T> view) {
        // A set listener means the caller is already waiting, so adding more views would change
        // the set it waits on.
        if (onAllViewsReadyListener != null) {
            throw new IllegalStateException("Calling add() not allowed after callOnReady().");
        }
        unreadyViews.add(view);

        view.addOnReadyForDisplayListener(readyView -> {
            unreadyViews.remove(readyView);

            OnAllViewsReadyListener listener = onAllViewsReadyListener;
            // A view that becomes ready before onceAllViewsReady is called just leaves the set;
            // the listener fires later when it is installed.
            if (listener != null && unreadyViews.isEmpty()) {
                listener.onAllViewsReady();
                // Clearing the listener makes it fire at most once, even if further ready
                // callbacks arrive.
                onAllViewsReadyListener = null;
            }
        });
    }

    /**
     * Specifies a listener for readiness detection.
     */
    public void onceAllViewsReady(@NonNull OnAllViewsReadyListener onAllViewsReadyListener) {
        this.onAllViewsReadyListener = onAllViewsReadyListener;
        // With no views added, or all already ready, the listener fires at once during this call.
        if (unreadyViews.isEmpty()) {
            this.onAllViewsReadyListener.onAllViewsReady();
            this.onAllViewsReadyListener = null;
        }
    }
}
