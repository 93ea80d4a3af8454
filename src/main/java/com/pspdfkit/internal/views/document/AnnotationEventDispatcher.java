package com.pspdfkit.internal.views.document;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.specialMode.AnnotationModeManager;
import com.pspdfkit.internal.utilities.ListenerList;
import com.pspdfkit.internal.utilities.threading.MainThreadUtilsKt;
import com.pspdfkit.internal.utilities.threading.ThreadingHelpersKt;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;

import java.util.List;

/**
 * Holds listeners and dispatches annotation events from various annotation managers.
 */
public class AnnotationEventDispatcher implements AnnotationModeManager, AnnotationProvider.OnAnnotationUpdatedListener {

    /**
     * Listener lists are only iterated on the main thread; selection and mode callbacks assert
     * this first.
     */
    @NonNull private final ListenerList<AnnotationManager.OnAnnotationSelectedListener> selectedListeners = new ListenerList<>();

    @NonNull private final ListenerList<AnnotationManager.OnAnnotationDeselectedListener> deselectedListeners = new ListenerList<>();

    @NonNull private final ListenerList<AnnotationManager.OnAnnotationCreationModeChangeListener> creationModeListeners = new ListenerList<>();

    @NonNull private final ListenerList<AnnotationManager.OnAnnotationCreationModeSettingsChangeListener> creationModeSettingsListeners = new ListenerList<>();

    @NonNull private final ListenerList<AnnotationManager.OnAnnotationEditingModeChangeListener> editingModeListeners = new ListenerList<>();

    // Registers or unregisters this dispatcher at the document whenever the listener list changes.
    @NonNull private final ListenerList<AnnotationProvider.OnAnnotationUpdatedListener> annotationUpdatedListeners = new ListenerList<>(
        listeners -> updateDocumentListener()
    );

    /**
     * Only one document is observed at a time; a new one replaces the old after its registration
     * is dropped.
     */
    @Nullable private PdfDocument document;

    public AnnotationEventDispatcher() {}

    /**
     * Passing the same document again skips the removal and only re-runs the registration check.
     */
    public void setDocument(final @NonNull PdfDocument document) {
        // Clean up any old document listener.
        if (this.document != null && this.document != document) {
            // Without this, the old provider would keep calling into this dispatcher after the
            // switch.
            this.document.getAnnotationProvider().removeOnAnnotationUpdatedListener(this);
        }
        this.document = document;
        // Listeners may have been added before any document was set, so registration is decided
        // now.
        updateDocumentListener();
    }

    @Override
    public void addOnAnnotationCreationModeChangeListener(
        @NonNull final AnnotationManager.OnAnnotationCreationModeChangeListener listener
    ) {
        creationModeListeners.addListener(listener);
    }

    @Override
    public void addOnAnnotationCreationModeSettingsChangeListener(
        @NonNull final AnnotationManager.OnAnnotationCreationModeSettingsChangeListener listener
    ) {
        creationModeSettingsListeners.addListener(listener);
    }

    @Override
    public void addOnAnnotationDeselectedListener(
        @NonNull final AnnotationManager.OnAnnotationDeselectedListener listener
    ) {
        deselectedListeners.addListener(listener);
    }

    @Override
    public void addOnAnnotationEditingModeChangeListener(
        @NonNull final AnnotationManager.OnAnnotationEditingModeChangeListener listener
    ) {
        editingModeListeners.addListener(listener);
    }

    @Override
    public void addOnAnnotationSelectedListener(@NonNull final AnnotationManager.OnAnnotationSelectedListener listener) {
        selectedListeners.addListener(listener);
    }

    @Override
    public void addOnAnnotationUpdatedListener(@NonNull final AnnotationProvider.OnAnnotationUpdatedListener listener) {
        annotationUpdatedListeners.addListener(listener);
    }

    /**
     * Despite the name, this notifies the deselected listeners with the given opening flag.
     */
    @Override
    public void setAnnotationSelected(@NonNull final Annotation annotation, final boolean opening) {
        assertUiThread();
        for (AnnotationManager.OnAnnotationDeselectedListener listener : deselectedListeners) {
            listener.onAnnotationDeselected(annotation, opening);
        }
    }

    @Override
    public void enterCreationMode(@NonNull AnnotationCreationController controller) {
        assertUiThread();
        for (AnnotationManager.OnAnnotationCreationModeChangeListener listener : creationModeListeners) {
            listener.onEnterAnnotationCreationMode(controller);
        }
    }

    @Override
    public void exitCreationMode(@NonNull AnnotationCreationController controller) {
        assertUiThread();
        for (AnnotationManager.OnAnnotationCreationModeChangeListener listener : creationModeListeners) {
            listener.onExitAnnotationCreationMode(controller);
        }
    }

    /**
     * Provider callbacks can arrive on any thread; they are posted to the main thread before
     * fan-out to listeners.
     */
    @Override
    public void onAnnotationCreated(@NonNull final Annotation annotation) {
        ThreadingHelpersKt.runOnMainThread(() -> {
            for (AnnotationProvider.OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                listener.onAnnotationCreated(annotation);
            }
        });
    }

    @Override
    public void onAnnotationRemoved(@NonNull final Annotation annotation) {
        ThreadingHelpersKt.runOnMainThread(() -> {
            for (AnnotationProvider.OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                listener.onAnnotationRemoved(annotation);
            }
        });
    }

    @Override
    public void onAnnotationUpdated(@NonNull final Annotation annotation) {
        ThreadingHelpersKt.runOnMainThread(() -> {
            for (AnnotationProvider.OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                listener.onAnnotationUpdated(annotation);
            }
        });
    }

    @Override
    public void onAnnotationZOrderChanged(
        final int pageIndex,
        @NonNull final List<Annotation> oldOrder,
        @NonNull final List<Annotation> newOrder
    ) {
        // The two order lists are handed to listeners as they are, with no copy.
        ThreadingHelpersKt.runOnMainThread(() -> {
            for (AnnotationProvider.OnAnnotationUpdatedListener listener : annotationUpdatedListeners) {
                listener.onAnnotationZOrderChanged(pageIndex, oldOrder, newOrder);
            }
        });
    }

    @Override
    public void removeOnAnnotationCreationModeChangeListener(
        @NonNull final AnnotationManager.OnAnnotationCreationModeChangeListener listener
    ) {
        creationModeListeners.removeListener(listener);
    }

    @Override
    public void removeOnAnnotationCreationModeSettingsChangeListener(
        @NonNull final AnnotationManager.OnAnnotationCreationModeSettingsChangeListener listener
    ) {
        creationModeSettingsListeners.removeListener(listener);
    }

    @Override
    public void removeOnAnnotationDeselectedListener(
        @NonNull final AnnotationManager.OnAnnotationDeselectedListener listener
    ) {
        deselectedListeners.removeListener(listener);
    }

    @Override
    public void removeOnAnnotationEditingModeChangeListener(
        @NonNull final AnnotationManager.OnAnnotationEditingModeChangeListener listener
    ) {
        editingModeListeners.removeListener(listener);
    }

    @Override
    public void removeOnAnnotationSelectedListener(
        @NonNull final AnnotationManager.OnAnnotationSelectedListener listener
    ) {
        selectedListeners.removeListener(listener);
    }

    @Override
    public void removeOnAnnotationUpdatedListener(
        @NonNull final AnnotationProvider.OnAnnotationUpdatedListener listener
    ) {
        annotationUpdatedListeners.removeListener(listener);
    }

    @Override
    public void setAnnotationsSelected(
        @NonNull final List<Annotation> annotations,
        final boolean open
    ) {
        assertUiThread();
        for (AnnotationManager.OnAnnotationSelectedListener listener : selectedListeners) {
            listener.onAnnotationSelectionFinished(annotations, open);
        }
    }

    @Override
    public void onCreationModeCancelled(@NonNull AnnotationCreationController controller) {
        assertUiThread();
        for (AnnotationManager.OnAnnotationCreationModeChangeListener listener : creationModeListeners) {
            listener.onChangeAnnotationCreationMode(controller);
        }
    }

    /**
     * Finishing editing mode sends the exit callback to editing mode listeners.
     */
    @Override
    public void onEditingModeFinished(@NonNull AnnotationEditingController controller) {
        assertUiThread();
        for (AnnotationManager.OnAnnotationEditingModeChangeListener listener : editingModeListeners) {
            listener.onExitAnnotationEditingMode(controller);
        }
    }

    @Override
    public void setAnnotationActivated(@NonNull Annotation annotation, boolean activate) {
        assertUiThread();
        for (AnnotationManager.OnAnnotationSelectedListener listener : selectedListeners) {
            listener.onAnnotationSelected(annotation, activate);
        }
    }

    /**
     * Keeps this dispatcher registered at the provider only while at least one updated listener
     * exists, so an empty list costs the provider nothing. With no document this does nothing;
     * setDocument repeats the check later.
     */
    private void updateDocumentListener() {
        if (document == null) {
            return;
        }
        if (annotationUpdatedListeners.isEmpty()) {
            document.getAnnotationProvider().removeOnAnnotationUpdatedListener(this);
        } else {
            document.getAnnotationProvider().addOnAnnotationUpdatedListener(this);
        }
    }

    /**
     * Although named exit, this sends the change callback to editing mode listeners.
     */
    @Override
    public void exitEditingMode(@NonNull AnnotationEditingController controller) {
        assertUiThread();
        for (AnnotationManager.OnAnnotationEditingModeChangeListener listener : editingModeListeners) {
            listener.onChangeAnnotationEditingMode(controller);
        }
    }

    /**
     * Finishing creation mode notifies the settings change listeners, not the mode change
     * listeners.
     */
    @Override
    public void onCreationModeFinished(@NonNull AnnotationCreationController controller) {
        assertUiThread();
        for (AnnotationManager.OnAnnotationCreationModeSettingsChangeListener listener : creationModeSettingsListeners) {
            listener.onAnnotationCreationModeSettingsChange(controller);
        }
    }

    private void assertUiThread() {
        MainThreadUtilsKt.requireMainThread("Annotation listeners touched on non ui thread.");
    }

    @Override
    public void enterEditingMode(@NonNull AnnotationEditingController controller) {
        assertUiThread();
        for (AnnotationManager.OnAnnotationEditingModeChangeListener listener : editingModeListeners) {
            listener.onEnterAnnotationEditingMode(controller);
        }
    }

    /**
     * Any single listener returning false vetoes the selection, and later listeners are not asked.
     * With no listeners the answer is true.
     */
    @Override
    public boolean shouldSelectAnnotation(
        @NonNull AnnotationSelectionController controller,
        @NonNull Annotation annotation,
        boolean open
    ) {
        assertUiThread();
        for (AnnotationManager.OnAnnotationSelectedListener listener : selectedListeners) {
            if (!listener.onPrepareAnnotationSelection(controller, annotation, open)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clears all listeners registered with this object.
     */
    public void clearListeners() {
        // Clearing this list fires its change callback, which removes the dispatcher from the
        // current document.
        annotationUpdatedListeners.clear();
        creationModeListeners.clear();
        creationModeSettingsListeners.clear();
        editingModeListeners.clear();
        selectedListeners.clear();
        deselectedListeners.clear();
    }
}
