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
import com.pspdfkit.internal.annotations.ParceledAnnotation;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.undo.annotations.UndoStateListener;
import com.pspdfkit.internal.utilities.DeviceUtils;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;

import java.util.List;

/**
 * Base dialog for editing one annotation. The bound annotation survives recreation as a
 * ParceledAnnotation and is resolved again against the document once one is known, so subclasses
 * receive it via onAnnotationBound rather than reading it at creation.
 */
public abstract class AnnotationEditorFragment extends DialogFragment
        implements AnnotationProvider.OnAnnotationUpdatedListener {

    /**
     * Listener for receiving dismiss events from the {@link AnnotationEditorFragment}.
     */
    public interface OnDismissListener {

        /**
         * Called when the fragment was dismissed.
         *
         * @param fragment Fragment that was dismissed.
         * @param removeAnnotation If true, the fragment was dismissed through {@link #dismissAndDeleteAnnotation()}.
         */
        void onEditorFragmentDismissed(AnnotationEditorFragment fragment, boolean removeAnnotation);
    }

    /**
     * Bundle key for the parceled bound annotation, written in onSaveInstanceState and read back
     * in onViewCreated.
     */
    private static final String STATE_ANNOTATION = "annotation";
    private static final String LOG_TAG = "PSPDF.AnnotEditorFrag";

    /** If true, the annotation should be removed once the fragment is dismissed. */
    private boolean removeAnnotationOnDismiss = false;
    /** The annotation that is bound to this editor dialog if any. */
    @Nullable
    private ParceledAnnotation boundAnnotation;
    /** The document that the annotation is bound to. */
    @Nullable
    private InternalPdfDocument document;
    /** The pdfConfiguration of the bound PdfFragment. */
    @Nullable
    private PdfConfiguration configuration;
    /** The AnnotationConfigurationRegistry of the bound PdfFragment, holding annotation configurations. */
    @Nullable
    private AnnotationConfigurationRegistry annotationConfiguration;
    /** The AnnotationPreferencesManager of the bound PdfFragment, holding annotation defaults. */
    @Nullable
    private AnnotationPreferencesManager annotationPreferences;

    /**
     * Receives the removal flag on dismiss; the editor itself never deletes the annotation.
     */
    @Nullable
    private OnDismissListener onDismissListener;

    /** Current fragment that is bound with this editor. */
    @Nullable
    protected PdfFragment fragment;
    @Nullable
    protected UndoStateListener onEditRecordedListener;

    /**
     * A restored annotation is only resolved here if the document is already set; otherwise
     * restoreAnnotation triggers the same lookup later.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            // May be null if nothing was bound before the state was saved; internalRestore then
            // does nothing.
            boundAnnotation = savedInstanceState.getParcelable(STATE_ANNOTATION);
            internalRestore();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // We want to remove the title on tablets and avoid the issue of the keyboard cutting
        // off the dialog on phones by displaying the dialog full screen.
        if (DeviceUtils.isTablet(getActivity())) {
            // Tablets get a titled-less floating dialog that is sized in onStart.
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PSPDFKit_Dialog_Light);
        } else {
            // Phones show the editor full screen so the keyboard cannot cover part of the dialog.
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PSPDFKit_Dialog_Light_Panel_FullScreen);
        }
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back closes the editor through dismiss() so the dismiss listener is always notified,
        // with removal flag left as set.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }

            return false;
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onEditorFragmentDismissed(this, removeAnnotationOnDismiss);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // Size the dialog relative to the screen if on a tablet.
        // On phones the dialog is showing full screen.
        if (dialog != null && dialog.getWindow() != null && DeviceUtils.isTablet(getActivity())) {
            // Example: a 1600x2560 portrait tablet gives 1360x1792; a 2560x1600 landscape one
            // gives 1280x1360.
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int useHeight = metrics.heightPixels;
            int usedWidth = metrics.widthPixels;
            double dialogHeightPercentage = 0.85;
            // In portrait use 85% width and 70% height, in landscape 50% width and 85% height.
            if (useHeight > usedWidth) {
                usedWidth = (int) (metrics.widthPixels * 0.85);
                dialogHeightPercentage = 0.7;
            } else {
                usedWidth = (int) (metrics.widthPixels * 0.5);
            }
            // We want give some room at the top and bottom.
            useHeight = (int) (useHeight * dialogHeightPercentage);
            dialog.getWindow().setLayout(usedWidth, useHeight);
        }

        // Listener registration is paired with removal in onStop so updates are only delivered
        // while the dialog is started; setFragment also registers, and a repeat registration
        // relies on the provider tolerating it.
        if (fragment != null) {
            fragment.addOnAnnotationUpdatedListener(this);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(STATE_ANNOTATION, boundAnnotation);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (fragment != null) {
            fragment.removeOnAnnotationUpdatedListener(this);
        }
    }

    /**
     * Dismisses the fragment and flags the annotation for removal, which is reported to the
     * {@link OnDismissListener}.
     */
    public void dismissAndDeleteAnnotation() {
        // Must be set before dismiss(), because onDismiss reads it to tell the listener the
        // annotation should be removed.
        removeAnnotationOnDismiss = true;
        dismiss();
    }

    /**
     * Binds the passed fragment to this editor and registers for its annotation updates.
     * <p>
     * This method only takes care of retrieving the necessary information from the fragment,
     * annotation binding has to be done separately by using the {@link #bindAnnotation(Annotation)}
     * or {@link #restoreAnnotation(InternalPdfDocument)} method.
     *
     * @param argFragment Fragment to be bound to this editor.
     * @param argOnEditRecordedListener {@link UndoStateListener} the editor can notify about
     * changes.
     */
    public void setFragment(@NonNull PdfFragment argFragment, @NonNull UndoStateListener argOnEditRecordedListener) {
        fragment = argFragment;
        onEditRecordedListener = argOnEditRecordedListener;
        // Values are captured once here; later changes on the host need setConfiguration or
        // setDocument to be reflected.
        this.annotationConfiguration = fragment.getAnnotationConfiguration();
        this.annotationPreferences = fragment.getAnnotationPreferences();
        this.configuration = fragment.getConfiguration();
        // The document stays unchanged when the host has none yet, so an earlier value is kept.
        if (fragment.getDocument() != null) {
            this.document = (InternalPdfDocument) fragment.getDocument();
        }

        fragment.addOnAnnotationUpdatedListener(this);
    }

    /**
     * Restores the annotation editor and a fragment that host it, after a screen rotation or a state restore.
     *
     * @param argFragment {@link PdfFragment} that hosts this editor.
     * @param argOnEditRecordedListener {@link UndoStateListener} the editor can notify about
     * changes.
     */
    public void restore(@NonNull PdfFragment argFragment, @NonNull UndoStateListener argOnEditRecordedListener) {
        // setFragment fills the document from the host first, so restoreAnnotation resolves
        // against it; if the host has no document this passes null.
        setFragment(argFragment, argOnEditRecordedListener);
        restoreAnnotation(document);
    }

    /**
     * Bind an annotation instance to this dialog fragment.
     * @param annotation The annotation that is bound to the dialog. The dialog will access
     *                   immediately to the annotation.
     */
    public final void bindAnnotation(@NonNull Annotation annotation) {
        // Rebinding the same annotation is ignored so onAnnotationBound is not repeated.
        if (boundAnnotation != null && boundAnnotation.holds(annotation)) {
            return;
        }

        boundAnnotation = new ParceledAnnotation(annotation);
        onAnnotationBound(annotation);
    }

    /**
     * Returns the {@link Annotation} bound to this annotation editor.
     *
     * @param document Document to retrieve annotation form.
     * @return A {@link Maybe} wrapping the retrieved annotation.
     */
    @NonNull
    public final Maybe<Annotation> getAnnotation(@NonNull InternalPdfDocument document) {
        // Requires an annotation to have been bound or restored first; boundAnnotation is
        // otherwise null.
        return boundAnnotation.getAnnotation(document);
    }

    /**
     * Restores an annotation that this dialog has been bound to, from the specified document.
     * The restored annotation will be bound again to this dialog.
     *
     * @param document Document to retrieve annotation form.
     */
    public final void restoreAnnotation(@NonNull InternalPdfDocument document) {
        this.document = document;
        internalRestore();
    }

    /** Returns the configuration of the bound fragment, can be null otherwise. */
    @Nullable
    public PdfConfiguration getConfiguration() {
        return configuration;
    }

    /** Set the pdfConfiguration needs to be updated, if the configuration of the host {@link PdfFragment} is changed. */
    public void setConfiguration(@Nullable PdfConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Holds annotation configurations. */
    @Nullable
    public AnnotationConfigurationRegistry getAnnotationConfiguration() {
        return annotationConfiguration;
    }

    /** Holds annotation defaults. */
    @Nullable
    public AnnotationPreferencesManager getAnnotationPreferences() {
        return annotationPreferences;
    }

    /** Returns a valid document when the fragment is bound to one, can be null otherwise. */
    @Nullable
    public InternalPdfDocument getDocument() {
        return document;
    }

    /** Sets the document that the annotation is bound to. */
    public void setDocument(@Nullable InternalPdfDocument document) {
        this.document = document;
    }

    /**
     * Sets a listener for receiving dismiss events.
     *
     * @param listener Listener to be notified.
     */
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        onDismissListener = listener;
    }

    //region Overridable methods

    /**
     * Called to notify the editor that an annotation has been bound to this dialog.
     * When overriding this method, calling the super implementation is not necessary.
     * @param annotation Annotation that was bound to this dialog fragment.
     */
    public void onAnnotationBound(@NonNull Annotation annotation) {
        // Optional override.
    }

    /**
     * @see AnnotationProvider.OnAnnotationUpdatedListener#onAnnotationCreated(Annotation)
     */
    @Override
    public void onAnnotationCreated(@NonNull Annotation annotation) {
        // Optional override.
    }

    /**
     * @see AnnotationProvider.OnAnnotationUpdatedListener#onAnnotationUpdated(Annotation)
     */
    @Override
    public void onAnnotationUpdated(@NonNull Annotation annotation) {
        // Optional override.
    }

    /**
     * @see AnnotationProvider.OnAnnotationUpdatedListener#onAnnotationZOrderChanged(int, List, List)
     */
    @Override
    public void onAnnotationZOrderChanged(int pageIndex, @NonNull List<Annotation> oldOrder, @NonNull List<Annotation> newOrder) {
        // Optional override.
    }

    /**
     * @see AnnotationProvider.OnAnnotationUpdatedListener#onAnnotationRemoved(Annotation)
     */
    @Override
    public void onAnnotationRemoved(@NonNull Annotation annotation) {
        // Optional override.
    }

    //endregion

    //region Private methods

    /** Hides the soft keyboard if one is currently being shown. */
    public void hideKeyboard() {
        // Only hide the keyboard if we can retrieve the current view post rotation.
        Context context = getContext();
        // After rotation the dialog or focused view may be missing, in which case there is no
        // window token to hide from.
        Dialog dialog = getDialog();
        if (context != null && dialog != null && dialog.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Resolves the parceled annotation asynchronously and delivers it on the main thread, since
     * onAnnotationBound touches views; a failed lookup is only logged and leaves the editor
     * unbound.
     */
    private void internalRestore() {
        if (boundAnnotation != null && document != null) {
            boundAnnotation.getAnnotation(document)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAnnotationBound,
                    throwable -> PdfLog.w(LOG_TAG, throwable, "Could not restore annotation from instance state."));
        }
    }

    //endregion

}
