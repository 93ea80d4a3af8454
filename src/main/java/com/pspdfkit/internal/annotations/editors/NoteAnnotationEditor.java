package com.pspdfkit.internal.annotations.editors;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.annotations.AnnotationProviderImpl;
import com.pspdfkit.internal.annotations.note.NoteEditorView;
import com.pspdfkit.internal.annotations.note.NoteEditorPresenter;
import com.pspdfkit.internal.annotations.note.NoteEditorPresenter2;
import com.pspdfkit.internal.annotations.note.adapter.NoteEditorStateImpl;
import com.pspdfkit.internal.annotations.note.mvp.NotePresenter;
import com.pspdfkit.internal.annotations.note.mvp.Toggleable;
import com.pspdfkit.internal.instant.annotations.InstantAnnotationProvider;
import com.pspdfkit.internal.instant.annotations.comments.InstantCommentsPresenter;
import com.pspdfkit.internal.utilities.ColorHelper;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/** Provides a note editing UI for an {@link Annotation} instance. */
public class NoteAnnotationEditor
        extends AnnotationEditorDialog
        implements NoteEditorView.OnDismissViewListener, NoteEditorView.StatusBarColorCallback {

    /**
     * Internal reference to the {@link NoteEditorView} created by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     */
    @Nullable private NoteEditorView noteEditorView;

    @Nullable private NoteEditorPresenter2 noteEditorController;

    @Nullable private Toggleable presenterState;

    /**
     * Backing {@link Annotation} working instance.
     */
    @Nullable private Annotation annotation;

    /**
     * Builds the presenter only once, when an annotation and a context both exist, so it can be
     * called again and again from the lifecycle callbacks.
     */
    private void ensureController() {
        if (noteEditorController == null && annotation != null) {
            AnnotationToolVariant variant = null;
            if (pdfFragment != null) {
                variant = pdfFragment.getActiveAnnotationToolVariant();
            }
            // The fragment's active tool variant wins; the annotation's own variant is the
            // fallback.
            if (variant == null) {
                variant = annotation.getInternal().getVariant();
            }

            final Context attachedContext = getContext();
            if (annotation != null && attachedContext != null) {
                // getDocument() is assumed non-null here; it can be null if no document was bound
                // yet.
                final AnnotationProviderImpl provider = getDocument().getAnnotationProvider();
                final NotePresenter internalPresenter;

                // Only Instant providers whose annotation has comments get the comments presenter;
                // the rest get the regular note editor.
                if (provider instanceof InstantAnnotationProvider
                        && annotation.getInternal().hasInstantComments()) {
                    // We have comments and a provider so we bind a new comment editor presenter.
                    internalPresenter =
                            new InstantCommentsPresenter(
                                    attachedContext,
                                    annotation,
                                    getAnnotationPreferences(),
                                    (InstantAnnotationProvider) provider);
                } else {
                    // Otherwise we bind the regular editor.
                    internalPresenter =
                            new NoteEditorPresenter(
                                    attachedContext,
                                    annotation,
                                    variant,
                                    getConfiguration(),
                                    getAnnotationPreferences(),
                                    provider,
                                    undoController,
                                    getAnnotationConfiguration());
                }
                this.noteEditorController = new NoteEditorPresenter2(internalPresenter);
                attachView();
            }
        }
    }

    private void attachView() {
        // This binds at most once and only when the view exists; saved state is used once and then
        // cleared.
        if (noteEditorController != null && !noteEditorController.isAttached()) {
            if (noteEditorView != null) {
                noteEditorController.bindView(noteEditorView, presenterState);
                presenterState = null; // The old state should no longer be relevant.
            }
        }
    }

    private void detachController() {
        // Detach and unbind the controller.
        if (noteEditorController != null && noteEditorController.isAttached()) {
            // Try to cache state so we can restore correctly afterwards.
            presenterState = noteEditorController.getPresenterState();

            // Unbind and clear the controller.
            noteEditorController.detachView();
            // The controller is dropped so ensureController creates a new one in onStart.
            noteEditorController = null;
        }
    }

    // We override this so we can cache the edited annotation.
    @Override
    public void onAnnotationSet(@NonNull Annotation annotation) {
        this.annotation = annotation;
        // Update the view with the new annotation.
        ensureController();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Make sure we get into a State where we can show editors.
        ensureController();
    }

    // NOTE: We track {@link #presenterState} so we can restore state when activity
    // is destroyed and can pass that to new Activity instances.

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        noteEditorView = new NoteEditorView(this.getContext());
        noteEditorView.setOnDismissViewListener(this);
        noteEditorView.setStatusBarColorCallback(this);
        noteEditorView.setFragmentManager(requireFragmentManager());

        // Only NoteEditorStateImpl can be put in a Parcel, so other saved values are ignored.
        if (savedInstanceState != null) {
            final Parcelable parcelable =
                    savedInstanceState.getParcelable("NoteEditorFragment.PresenterState");

            if (parcelable instanceof NoteEditorStateImpl) {
                presenterState = (NoteEditorStateImpl) parcelable;
            }
        }

        return noteEditorView;
    }

    @Override
    public void onDestroy() {
        // Let the Instant provider release the edited annotation.
        AnnotationProviderImpl provider = getDocument().getAnnotationProvider();
        if (provider instanceof InstantAnnotationProvider && annotation != null) {
            ((InstantAnnotationProvider) provider).releaseAnnotation(annotation);
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {
        super.onSaveInstanceState(outState);

        this.hideKeyboard();

        // The live state is taken only when no state is cached yet, so cached state from onStop
        // wins.
        if (presenterState == null && noteEditorController != null && noteEditorController.isAttached()) {
            presenterState = noteEditorController.getPresenterState();
        }

        // Persist the presenter state if it can be parceled; it stays cached so a restart without
        // recreation still binds it in onStart.
        if (presenterState instanceof NoteEditorStateImpl) {
            outState.putParcelable("NoteEditorFragment.PresenterState", (NoteEditorStateImpl) presenterState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // These actions setup the controller and attach it as needed.
        attachView();
        ensureController();
    }

    @Override
    public void onStop() {
        super.onStop();
        // This runs after super.onStop, so the state is captured as the controller detaches and
        // can be restored in onStart.
        detachController();
    }

    @Override
    public void setStatusBarColor(final int color) {
        if (getDialog() != null) {
            ColorHelper.setStatusBarColor(getDialog().getWindow(), color);
        }
    }
}
