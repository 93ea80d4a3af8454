package com.pspdfkit.internal.annotations.editors;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.configuration.AnnotationConfigurationRegistry;
import com.pspdfkit.annotations.defaults.AnnotationPreferencesManager;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.annotations.AnnotationSnapshot;
import com.pspdfkit.internal.model.InternalDocument;
import com.pspdfkit.internal.undo.annotations.UndoStateListener;
import com.pspdfkit.internal.utilities.DeviceUtils;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;

import java.util.List;

/**
 * Encapsulates an abstract dialog for editing annotations.
 */
public abstract class AnnotationEditorDialog extends DialogFragment implements AnnotationProvider.OnAnnotationUpdatedListener {
    @Nullable private PdfConfiguration configuration;
    @Nullable private AnnotationConfigurationRegistry annotationConfigurationRegistry;
    @Nullable private AnnotationPreferencesManager annotationPreferences;

    @Nullable protected PdfFragment pdfFragment;
    @Nullable protected UndoStateListener undoController;

    private DismissListener dismissListener;

    private AnnotationSnapshot annotationSnapshot;
    private InternalDocument document;

    private boolean hasChanges = false;

    /**
     * Try to restore the currently active {@link Annotation} instance.
     */
    private void restoreAnnotation() {
        // This needs both the snapshot and the document; it is called from setDocument and from
        // the restore step, so whichever arrives second does the restore.
        if (annotationSnapshot != null && document != null) {
            annotationSnapshot.getAnnotationAsync(document)
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(
                                      this::onAnnotationSet,
                                      error -> PdfLog.w("PSPDF.AnnotEditorFrag",
                                                        error,
                                                        "Could not restore annotation from instance state."));
        }
    }

    @Nullable
    public PdfConfiguration getConfiguration() {
        return configuration;
    }

    @Nullable
    public InternalDocument getDocument() {
        return document;
    }

    /**
     * Hides the keyboard on screen that is currently associated with the currently focused view.
     */
    public void hideKeyboard() {
        final Context context = this.getContext();
        if (context == null) {
            return;
        }

        final Dialog hostDialog = this.getDialog();
        if (hostDialog == null) {
            return;
        }

        final View hostDialogHostView = hostDialog.getCurrentFocus();
        if (hostDialogHostView == null) {
            return;
        }

        final InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs the focused view's window token; the earlier checks return early when there is no
        // context, dialog or focused view.
        manager.hideSoftInputFromWindow(hostDialogHostView.getWindowToken(), 0);
    }

    /**
     * Setup and return a new dialog instance. This override encloses current device logic for if we show a full screen dialog
     * or a limited size modal.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style has to be set before super.onCreateDialog builds the dialog, or it would have
        // no effect.
        if (DeviceUtils.isTablet(getActivity())) {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PSPDFKit_Dialog_Light);
        } else {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PSPDFKit_Dialog_Light_Panel_FullScreen);
        }

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back is consumed here so it always goes through dismiss(), which fires onDismiss and the
        // dismiss listener.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                AnnotationEditorDialog.this.dismiss();
                return true;
            }
            return false;
        });
        return dialog;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissListener != null) {
            // hasChanges is set once the edited annotation has been updated.
            dismissListener.onEditorDismissed(AnnotationEditorDialog.this, hasChanges);
        }
    }

    /**
     * Snapshot the current state to a {@link Bundle}.
     *
     * This may be overriden to add more state information in subclasses, such as editor state etc.
     *
     * @param outState The {@link Bundle} to save into, must not be null or exception is thrown.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The snapshot is saved under "annotation"; onViewCreated reads the same key back.
        outState.putParcelable("annotation", annotationSnapshot);
    }

    /**
     * Dispatched when the dialog is shown. We also register with an active PdfFragment as an
     * {@link AnnotationProvider.OnAnnotationUpdatedListener}. Other overrides may unregister or configure other properties.
     */
    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            if (DeviceUtils.isTablet(getActivity())) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                int deviceHeight   = displayMetrics.heightPixels;
                int deviceWidth    = displayMetrics.widthPixels;
                int dialogHeight   = 0;
                int dialogWidth    = 0;

                // Width and height are compared to tell the orientation, and the screen share
                // changes with it: 85% by 70% in portrait, 50% by 85% in landscape.
                if (deviceHeight > deviceWidth) {
                    // Portrait.
                    dialogWidth  = (int)(deviceWidth * 0.85);
                    dialogHeight = (int)(deviceHeight * 0.7);
                } else {
                    // Landscape.
                    dialogWidth  = (int)(deviceWidth * 0.5);
                    dialogHeight = (int)(deviceHeight * 0.85);
                }

                // Only tablets get a fixed size; phones keep the full screen panel style picked in
                // onCreateDialog.
                dialog.getWindow().setLayout(dialogWidth, dialogHeight);
            }
        }

        if (pdfFragment != null) {
            // This pairs with the removal in onStop. bindFragment also adds this listener, so it
            // may be added more than once.
            pdfFragment.addOnAnnotationUpdatedListener(this);
        }
    }

    /**
     * Unregister from annotation updates of the bound {@link PdfFragment}.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (pdfFragment != null) {
            pdfFragment.removeOnAnnotationUpdatedListener(this);
        }
    }

    /**
     * Called directly after the view has been created. We try to
     * restore any existing {@link Annotation} here.
     *
     * @param view The root {@link View}.
     * @param savedInstanceState A {@link Bundle} with saved state to restore or null if no such data exists.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // The snapshot is restored here, but the lookup only runs once a document has been
            // set.
            annotationSnapshot = savedInstanceState.getParcelable("annotation");
            restoreAnnotation();
        }
    }

    /**
     * Allow us to attach an active fragment.
     *
     * @param pdfFragment The {@link PdfFragment} instance.
     * @param undoController An {@link UndoStateListener} instance.
     */
    public void attachFragment(@NonNull PdfFragment pdfFragment, @NonNull UndoStateListener undoController) {
        bindFragment(pdfFragment, undoController);
        // The document field is passed back in here, so it must already be set, either by
        // bindFragment or earlier; otherwise null reaches a method marked NonNull.
        setDocument(document);
    }

    public void bindFragment(@NonNull PdfFragment pdfFragment, @NonNull UndoStateListener undoController) {
        this.pdfFragment = pdfFragment;
        this.undoController = undoController;

        annotationConfigurationRegistry = pdfFragment.getAnnotationConfiguration();
        annotationPreferences = pdfFragment.getAnnotationPreferences();
        configuration = pdfFragment.getConfiguration();
        if (pdfFragment.getDocument() != null) {
            // The document is only replaced when the fragment has one, so a document that was set
            // earlier is kept.
            this.document = (InternalDocument) pdfFragment.getDocument();
        }

        pdfFragment.addOnAnnotationUpdatedListener(this);
    }

    /**
     * Set the currently active {@link Annotation} instance.
     *
     * @param annotation The {@link Annotation} instance to bind and listen to for changes.
     */
    public final void setAnnotation(@NonNull Annotation annotation) {
        // Skip if this is the current annotation already.
        if (annotationSnapshot != null && annotationSnapshot.isSameAs(annotation)) {
            return;
        }

        this.annotationSnapshot = new AnnotationSnapshot(annotation);
        onAnnotationSet(annotation);
    }

    public final Maybe findAnnotation(@NonNull InternalDocument document) {
        // Throws if no annotation was set or restored, because the snapshot is still null.
        return this.annotationSnapshot.getAnnotationAsync(document);
    }

    /**
     * Called when the {@link Annotation} has been set and the original {@link Annotation} instance is available
     * for this dialog.
     *
     * @param annotation The current {@link Annotation} instance that is being used to edit.
     */
    public void onAnnotationSet(@NonNull Annotation annotation) {}

    @Nullable
    public AnnotationConfigurationRegistry getAnnotationConfiguration() {
        return annotationConfigurationRegistry;
    }

    /**
     * Listen to this class getting dismissed and if it caused any changes to the object being edited.
     *
     * This allows the active {@link PdfFragment} to be notified.
     */
    public void setDismissListener(@Nullable DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Set the document for this editor.
     *
     * The document is sometimes not available till later in the lifecycle of this fragment, so it's sometimes null.
     *
     * @param document The document the annotation being edited is part of.
     */
    public final void setDocument(@NonNull InternalDocument document) {
        this.document = document;
        restoreAnnotation();
    }

    @Nullable
    public AnnotationPreferencesManager getAnnotationPreferences() {
        return annotationPreferences;
    }

    // AnnotationProvider.OnAnnotationUpdatedListener implementation for handling edits.

    /**
     * An {@link Annotation} was created in the currently bound {@link PdfFragment}.
     *
     * @param annotation The {@link Annotation} added.
     */
    @Override
    public void onAnnotationCreated(@NonNull Annotation annotation) {
    }

    /**
     * An {@link Annotation} was removed in the currently bound {@link PdfFragment}.
     *
     * @param annotation The {@link Annotation} removed.
     */
    @Override
    public void onAnnotationRemoved(@NonNull Annotation annotation) {
    }

    /**
     * Callback which fires when an annotation has changed.
     *
     * @param annotation The {@link Annotation} updated.
     */
    @Override
    public void onAnnotationUpdated(@NonNull Annotation annotation) {
        if (annotationSnapshot != null && annotationSnapshot.isSameAs(annotation)) {
            hasChanges = true;
        }
    }

    @Override
    public void onAnnotationZOrderChanged(int pageIndex, @NonNull List<Annotation> oldOrder, @NonNull List<Annotation> newOrder) {}

    /**
     * A listener which dispatches when dialogs are closed. The provided boolean encodes if the dialog has made any changes to the model.
     */
    public interface DismissListener {
        /**
         * Dispatched with the closed dialog and a boolean indicating if any changes should propagate.
         *
         * @param dialog The {@link AnnotationEditorDialog} that closed.
         * @param hasChanges True if this editor changed its {@link Annotation}.
         */
        void onEditorDismissed(AnnotationEditorDialog dialog, boolean hasChanges);
    }
}
