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
import com.pspdfkit.internal.annotations.note.NoteEditorModel;
import com.pspdfkit.internal.annotations.note.NoteEditorPresenter;
import com.pspdfkit.internal.annotations.note.NoteEditorView;
import com.pspdfkit.internal.annotations.note.adapter.NoteEditorState;
import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract;
import com.pspdfkit.internal.instant.annotations.InstantAnnotationProviderImpl;
import com.pspdfkit.internal.instant.annotations.comments.InstantCommentEditorModel;
import com.pspdfkit.internal.utilities.ColorUtils;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * This class is responsible for displaying the UI for editing note annotations and their comments.
 * This fragment holds a reference to a {@link NoteEditorPresenter} created for the bound annotation.
 */
public class NoteEditorFragment extends AnnotationEditorFragment
        implements NoteEditorView.OnDismissViewListener, NoteEditorView.OnSetStatusBarColorCallback {
    /**
     * Bundle key for the presenter state, separate from the base class annotation key.
     */
    private static final String BUNDLE_ARG_STATE = "NoteEditorFragment.PresenterState";

    /** Annotation to edit. */
    @Nullable
    private Annotation annotation;

    /** View created with this fragment. */
    @Nullable
    private NoteEditorView noteEditorView;

    /** A valid presenter for our current annotation. Presenter is responsible for handling
     *  and retrieval of annotation edits. */
    @Nullable
    private NoteEditorPresenter noteEditorPresenter;

    /** Presenter's state, restored from the saved instance state or kept while unsubscribed. */
    @Nullable
    private NoteEditorContract.State presenterState;

    //region Lifecycle

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is recreated each time, so the presenter must be subscribed to the new instance
        // in onStart.
        noteEditorView = new NoteEditorView(getContext());
        noteEditorView.setOnDismissViewListener(this);
        noteEditorView.setStatusBarColorCallback(this);
        noteEditorView.setFragmentManager(requireFragmentManager());

        if (savedInstanceState != null) {
            final Parcelable parcelable = savedInstanceState.getParcelable(BUNDLE_ARG_STATE);
            if (parcelable instanceof NoteEditorState) {
                presenterState = (NoteEditorState) parcelable;
            }
        }

        return noteEditorView;
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {
        super.onSaveInstanceState(outState);
        hideKeyboard();

        // State is taken from a live presenter only when none is pending, so a state kept from
        // unsubscribe is not overwritten.
        NoteEditorContract.State state = presenterState;
        if (state == null && noteEditorPresenter != null && noteEditorPresenter.isSubscribed()) {
            state = noteEditorPresenter.getState();
        }

        // Only the parcelable implementation can be saved; the pending field is kept so a later
        // subscribe without recreation still receives it.
        if (state instanceof NoteEditorState) {
            outState.putParcelable(BUNDLE_ARG_STATE, (NoteEditorState) state);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing first reuses an existing presenter; setupPresenter then creates one only if
        // none exists and subscribes it itself.
        subscribePresenter();
        setupPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unsubscribing drops the presenter but keeps its state, so the next onStart builds a
        // fresh presenter seeded with that state.
        unsubscribePresenter();
    }

    /**
     * Requires the document to be set; getDocument() is dereferenced without a null check.
     */
    @Override
    public void onDestroy() {
        // For Instant documents, soft-delete the comment root annotation if it has no children.
        AnnotationProviderImpl annotationProvider = getDocument().getAnnotationProvider();
        if (annotationProvider instanceof InstantAnnotationProviderImpl && annotation != null) {
            ((InstantAnnotationProviderImpl) annotationProvider).softDeleteCommentRootWithoutChildren(annotation);
        }
        super.onDestroy();
    }

    @Override
    public void setStatusBarColor(int color) {
        if (getDialog() != null) {
            ColorUtils.setStatusBarColor(getDialog().getWindow(), color);
        }
    }

    //endregion

    //region Private methods

    private void subscribePresenter() {
        // Pending state is consumed once it is handed to the presenter so it is not applied twice.
        if (noteEditorPresenter != null && !noteEditorPresenter.isSubscribed() && noteEditorView != null) {
            noteEditorPresenter.subscribe(noteEditorView, presenterState);
            presenterState = null;
        }
    }

    private void unsubscribePresenter() {
        if (noteEditorPresenter != null && noteEditorPresenter.isSubscribed()) {
            presenterState = noteEditorPresenter.getState();
            noteEditorPresenter.unsubscribe();
            noteEditorPresenter = null;
        }
    }

    //endregion

    //region Editor

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The annotation may already be bound when the fragment is attached, e.g. after a restore.
        setupPresenter();
    }

    @Override
    public void onAnnotationBound(@NonNull Annotation annotation) {
        this.annotation = annotation;
        setupPresenter();
    }

    /**
     * Called from onAttach, onStart and onAnnotationBound; whichever comes last with both an
     * annotation and a context creates the presenter, and the null check keeps it to one.
     */
    private void setupPresenter() {
        // If we don't have a presenter but an annotation, we can create one.
        if (noteEditorPresenter == null && annotation != null) {

            // Use the active tool variant of the fragment, falling back to the annotation's own variant.
            final AnnotationToolVariant currentVariant = fragment != null ? fragment.getActiveAnnotationToolVariant() : null;
            final AnnotationToolVariant annotationVariant =
                    currentVariant == null ? annotation.getInternal().getVariant() : currentVariant;
            final Context context = getContext();
            // Context is null before attach; in that case creation waits for onAttach.
            if (annotation != null && context != null) {
                // Detect the annotation provider type.
                AnnotationProviderImpl annotationProvider = getDocument().getAnnotationProvider();

                final NoteEditorContract.Model noteEditorModel;
                // Instant documents with comments use the comment model; all other notes use the
                // plain note model with undo recording through onEditRecordedListener.
                if (annotationProvider instanceof InstantAnnotationProviderImpl && annotation.getInternal().hasInstantComments()) {
                    noteEditorModel = new InstantCommentEditorModel(context, annotation, getAnnotationPreferences(),
                            (InstantAnnotationProviderImpl) annotationProvider);
                } else {
                    noteEditorModel =
                            new NoteEditorModel(context, annotation, annotationVariant, getConfiguration(),
                                    getAnnotationPreferences(), annotationProvider, onEditRecordedListener,
                                    getAnnotationConfiguration());
                }

                noteEditorPresenter = new NoteEditorPresenter(noteEditorModel);
                subscribePresenter();
            }
        }
    }

    //endregion
}
