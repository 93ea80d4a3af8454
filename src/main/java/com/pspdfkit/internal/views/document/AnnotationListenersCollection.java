package com.pspdfkit.internal.views.document;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.specialMode.AnnotationEventDispatcher;
import com.pspdfkit.internal.utilities.ListenerCollection;
import com.pspdfkit.internal.utilities.threading.ThreadingHelpersKt;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A collection of annotation listeners in the document view.
 */
public class AnnotationListenersCollection
        implements AnnotationEventDispatcher, AnnotationProvider.OnAnnotationUpdatedListener {

    private final @NonNull ListenerCollection<AnnotationManager.OnAnnotationSelectedListener> annotationSelectedListeners =
            new ListenerCollection<>();
    private final @NonNull ListenerCollection<AnnotationManager.OnAnnotationDeselectedListener> annotationDeselectedListeners =
            new ListenerCollection<>();
    private final @NonNull ListenerCollection<AnnotationManager.OnAnnotationCreationModeChangeListener> annotationCreationModeChangeListeners =
            new ListenerCollection<>();
    private final @NonNull ListenerCollection<AnnotationManager.OnAnnotationCreationModeSettingsChangeListener> annotationCreationModeSettingsChangeListeners =
            new ListenerCollection<>();
    private final @NonNull ListenerCollection<AnnotationManager.OnAnnotationEditingModeChangeListener> annotationEditingModeChangeListeners =
            new ListenerCollection<>();
    /**
     * Unlike the other collections, this one reacts to every add, remove or clear by attaching to
     * or detaching from the document's annotation provider, so provider events are only received
     * while someone is listening here.
     */
    private final @NonNull ListenerCollection<AnnotationProvider.OnAnnotationUpdatedListener> annotationUpdatedListeners =
            new ListenerCollection<>(listenerCollection -> onAnnotationUpdatedListenersChanged());

    @Override
    public void addOnAnnotationSelectedListener(@NonNull AnnotationManager.OnAnnotationSelectedListener listener) {
        annotationSelectedListeners.add(listener);
    }

    @Override
    public void removeOnAnnotationSelectedListener(@NonNull AnnotationManager.OnAnnotationSelectedListener listener) {
        annotationSelectedListeners.remove(listener);
    }

    @Override
    public void addOnAnnotationDeselectedListener(@NonNull AnnotationManager.OnAnnotationDeselectedListener listener) {
        annotationDeselectedListeners.add(listener);
    }

    @Override
    public void removeOnAnnotationDeselectedListener(@NonNull AnnotationManager.OnAnnotationDeselectedListener listener) {
        annotationDeselectedListeners.remove(listener);
    }

    @Override
    public void addOnAnnotationUpdatedListener(@NonNull AnnotationProvider.OnAnnotationUpdatedListener listener) {
        annotationUpdatedListeners.add(listener);
    }

    @Override
    public void removeOnAnnotationUpdatedListener(@NonNull AnnotationProvider.OnAnnotationUpdatedListener listener) {
        annotationUpdatedListeners.remove(listener);
    }

    @Override
    public void addOnAnnotationCreationModeChangeListener(@NonNull AnnotationManager.OnAnnotationCreationModeChangeListener listener) {
        annotationCreationModeChangeListeners.add(listener);
    }

    @Override
    public void removeOnAnnotationCreationModeChangeListener(@NonNull AnnotationManager.OnAnnotationCreationModeChangeListener listener) {
        annotationCreationModeChangeListeners.remove(listener);
    }

    @Override
    public void addOnAnnotationCreationModeSettingsChangeListener(
            @NonNull AnnotationManager.OnAnnotationCreationModeSettingsChangeListener listener) {
        annotationCreationModeSettingsChangeListeners.add(listener);
    }

    @Override
    public void removeOnAnnotationCreationModeSettingsChangeListener(
            @NonNull AnnotationManager.OnAnnotationCreationModeSettingsChangeListener listener) {
        annotationCreationModeSettingsChangeListeners.remove(listener);
    }

    @Override
    public void addOnAnnotationEditingModeChangeListener(@NonNull AnnotationManager.OnAnnotationEditingModeChangeListener listener) {
        annotationEditingModeChangeListeners.add(listener);
    }

    @Override
    public void removeOnAnnotationEditingModeChangeListener(@NonNull AnnotationManager.OnAnnotationEditingModeChangeListener listener) {
        annotationEditingModeChangeListeners.remove(listener);
    }

    @Override
    public void notifyAnnotationSelected(@NonNull Annotation annotation, boolean fromUser) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationSelectedListener listener : annotationSelectedListeners) {
            listener.onAnnotationSelected(annotation, fromUser);
        }
    }

    @Override
    public void notifyAnnotationSelectionFinished(@NonNull List<Annotation> selectedAnnotations, boolean fromUser) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationSelectedListener listener : annotationSelectedListeners) {
            listener.onAnnotationSelectionFinished(selectedAnnotations, fromUser);
        }
    }

    @Override
    public void notifyAnnotationDeselected(@NonNull Annotation annotation, boolean fromUser) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationDeselectedListener listener : annotationDeselectedListeners) {
            listener.onAnnotationDeselected(annotation, fromUser);
        }
    }

    @Override
    public void notifyAnnotationCreationModeEntered(@NonNull AnnotationCreationController controller) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationCreationModeChangeListener listener : annotationCreationModeChangeListeners) {
            listener.onEnterAnnotationCreationMode(controller);
        }
    }

    @Override
    public void notifyAnnotationCreationModeChanged(@NonNull AnnotationCreationController controller) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationCreationModeChangeListener listener : annotationCreationModeChangeListeners) {
            listener.onChangeAnnotationCreationMode(controller);
        }
    }

    @Override
    public void notifyAnnotationCreationModeExited(@NonNull AnnotationCreationController controller) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationCreationModeChangeListener listener : annotationCreationModeChangeListeners) {
            listener.onExitAnnotationCreationMode(controller);
        }
    }

    @Override
    public void notifyAnnotationCreationModeSettingsChanged(@NonNull AnnotationCreationController controller) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationCreationModeSettingsChangeListener listener : annotationCreationModeSettingsChangeListeners) {
            listener.onAnnotationCreationModeSettingsChange(controller);
        }
    }

    @Override
    public void notifyAnnotationEditingModeEntered(@NonNull AnnotationEditingController controller) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationEditingModeChangeListener listener : annotationEditingModeChangeListeners) {
            listener.onEnterAnnotationEditingMode(controller);
        }
    }

    @Override
    public void notifyAnnotationEditingModeExited(@NonNull AnnotationEditingController controller) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationEditingModeChangeListener listener : annotationEditingModeChangeListeners) {
            listener.onExitAnnotationEditingMode(controller);
        }
    }

    @Override
    public void notifyAnnotationEditingModeChanged(@NonNull AnnotationEditingController controller) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationEditingModeChangeListener listener : annotationEditingModeChangeListeners) {
            listener.onChangeAnnotationEditingMode(controller);
        }
    }

    @Override
    public boolean notifyPrepareAnnotationSelection(@NonNull AnnotationSelectionController controller,
                                                    @NonNull Annotation annotation,
                                                    boolean fromUser) {
        ensureUiThread();
        for (AnnotationManager.OnAnnotationSelectedListener listener : annotationSelectedListeners) {
            // Selection is vetoed as soon as one listener returns false; listeners after it are
            // not asked. With no listeners, selection is allowed.
            if (!listener.onPrepareAnnotationSelection(controller, annotation, fromUser)) {
                return false;
            }
        }
        // Reached only when every listener agreed, or when there are no listeners at all.
        return true;
    }

    /**
     * Copies the list of currently attached annotation selected listeners.
     *
     * @return A new list containing all the annotation selected listeners.
     */
    public List<AnnotationManager.OnAnnotationSelectedListener> getAnnotationSelectedListeners() {
        // A copy is returned so that callers can iterate or modify it without affecting
        // registration here.
        return new ArrayList<>(annotationSelectedListeners.get());
    }

    /**
     * Copies the list of currently attached annotation deselected listeners.
     *
     * @return A new list containing all the annotation deselected listeners.
     */
    public List<AnnotationManager.OnAnnotationDeselectedListener> getAnnotationDeselectedListeners() {
        return new ArrayList<>(annotationDeselectedListeners.get());
    }

    /**
     * Copies the list of currently attached annotation updated listeners.
     *
     * @return A new list containing all the annotation updated listeners.
     */
    public List<AnnotationProvider.OnAnnotationUpdatedListener> getAnnotationUpdatedListeners() {
        return new ArrayList<>(annotationUpdatedListeners.get());
    }

    /**
     * Every notify method checks this first, so dispatching from a background thread fails fast
     * instead of reaching listeners that may touch views.
     */
    private void ensureUiThread() {
        ThreadingHelpersKt.ensureUiThread("Annotation listeners touched on non ui thread.");
    }

    //region Annotation Listeners

    @Nullable
    private PdfDocument document;

    /**
     * Register a document to the annotation listeners.
     *
     * @param document the document to register.
     */
    public void setDocument(@NonNull PdfDocument document) {
        // Remove the listener from the previously registered document.
        if (this.document != null && this.document != document) {
            // Detaching from the old document first keeps its provider from forwarding events into
            // this collection after the switch. Setting the same document again skips this step,
            // and the call below adds the listener again.
            this.document.getAnnotationProvider().removeOnAnnotationUpdatedListener(this);
        }

        // This must be assigned before the call below, which attaches to whichever document is
        // stored here.
        this.document = document;

        // Attach to the new document if there are listeners to forward to.
        onAnnotationUpdatedListenersChanged();
    }

    /**
     * Add or remove ourselves as a listener of the document annotation provider depending on the number of our listeners.
     */
    private void onAnnotationUpdatedListenersChanged() {
        // Listener changes made before a document is set are not lost: setDocument runs this again
        // once a document exists.
        if (document == null) {
            // No document has been attached yet.
            return;
        }

        // Only listen to the annotation provider while there are listeners to forward events to.
        if (annotationUpdatedListeners.isEmpty()) {
            // Removing when already detached, or adding when already attached, happens on every
            // change; both rely on the provider tolerating repeated calls.
            document.getAnnotationProvider().removeOnAnnotationUpdatedListener(this);
        } else {
            document.getAnnotationProvider().addOnAnnotationUpdatedListener(this);
        }
    }

    @Override
    public void onAnnotationCreated(@NonNull final Annotation annotation) {
        // Provider events may arrive on any thread, so forwarding is moved to the main thread,
        // matching the thread rule used for the other events.
        ThreadingHelpersKt.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Listeners are read when the runnable runs, not when the event arrived, so one
                // removed in between does not receive it.
                for (AnnotationProvider.OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                    listener.onAnnotationCreated(annotation);
                }
            }
        });
    }

    @Override
    public void onAnnotationUpdated(@NonNull final Annotation annotation) {
        ThreadingHelpersKt.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (AnnotationProvider.OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                    listener.onAnnotationUpdated(annotation);
                }
            }
        });
    }

    @Override
    public void onAnnotationRemoved(@NonNull final Annotation annotation) {
        ThreadingHelpersKt.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (AnnotationProvider.OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                    listener.onAnnotationRemoved(annotation);
                }
            }
        });
    }

    @Override
    public void onAnnotationZOrderChanged(final int pageIndex, final @NonNull List<Annotation> oldOrder,
                                          final @NonNull List<Annotation> newOrder) {
        // The page index and both order lists are captured as they are and passed unchanged to
        // every listener after the thread switch.
        ThreadingHelpersKt.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (AnnotationProvider.OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                    listener.onAnnotationZOrderChanged(pageIndex, oldOrder, newOrder);
                }
            }
        });
    }

    //endregion

    public void clear() {
        // Clearing this collection also fires its change callback, so a document provider that is
        // set stops delivering events to this object.
        annotationUpdatedListeners.clear();
        annotationCreationModeChangeListeners.clear();
        annotationCreationModeSettingsChangeListeners.clear();
        annotationEditingModeChangeListeners.clear();
        annotationSelectedListeners.clear();
        annotationDeselectedListeners.clear();
    }
}
