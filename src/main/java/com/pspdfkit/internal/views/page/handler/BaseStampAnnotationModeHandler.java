package com.pspdfkit.internal.views.page.handler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.internal.utilities.LocalizationUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.vendor.google.ProgressDialog;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.internal.views.page.SpecialModeView;
import com.pspdfkit.internal.views.utils.gestures.Gesture;
import com.pspdfkit.internal.views.utils.gestures.GestureCoordinator;
import com.pspdfkit.internal.views.utils.gestures.SimpleGestureReceiver;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Base annotation creation handler for stamp annotation creation flow.
 */
public abstract class BaseStampAnnotationModeHandler implements AnnotationPageModeHandler {

    /**
     * Minimum size of a stamp annotation in PDF coordinates.
     */
    protected static final float MIN_STAMP_ANNOTATION_PDF_SIZE = 32f;

    /**
     * Annotation creation handler which handled this mode.
     */
    @NonNull
    protected final AnnotationCreationSpecialModeHandler handler;

    /**
     * Taken from the creation handler at construction and used for gestures, dialogs and slop
     * checks.
     */
    @NonNull
    protected Context context;

    /**
     * Anchor view where annotations are displayed.
     */
    @NonNull
    protected PageLayout pageLayout;

    /**
     * PDF document belonging to the page on which the annotations are drawn.
     */
    @NonNull
    protected PdfDocument document;

    /**
     * Page index of the page, relative to the respective document.
     */
    protected int pageIndex;

    @Nullable
    private ProgressDialog progressDialog;

    @NonNull
    private final AnnotationToolVariant toolVariant;

    @NonNull
    private final GestureCoordinator gestureCoordinator;

    public BaseStampAnnotationModeHandler(@NonNull AnnotationCreationSpecialModeHandler handler, @NonNull AnnotationToolVariant toolVariant) {
        this.context = handler.getContext();
        this.handler = handler;
        this.toolVariant = toolVariant;
        this.gestureCoordinator = new GestureCoordinator(this.context);
        // Taps are the only gesture routed to stamp creation.
        this.gestureCoordinator.setOrderedGestureReceivers(Gesture.Tap, new StampCreationGestureReceiver());
    }

    @Override
    public void onEnterMode(@NonNull SpecialModeView anchorView) {
        // Fetch view and document.
        this.pageLayout = anchorView.getParentView();
        document = pageLayout.getState().getDocument();
        pageIndex = pageLayout.getState().getPageIndex();
        // Registers this handler with the creation handler. It must run after the page fields are
        // set, because the stamp editor reads them.
        handler.onEnterAnnotationCreationMode(this);
    }

    @Override
    public void onPageViewUpdated(@NonNull Matrix matrix) {
    }

    @Override
    public void onDraw(Canvas canvas) {
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return gestureCoordinator.onTouchEvent(event);
    }

    @Override
    public boolean onChangeMode() {
        onRemoveListeners();
        // Passing false tells the editor that this handler was not the one tapped.
        finishStampEditor(false);
        return false;
    }

    @Override
    public boolean onExitMode() {
        // Exiting does the same cleanup as a mode change before unregistering from the creation
        // handler.
        onChangeMode();
        handler.onExitAnnotationCreationMode(this);
        return false;
    }

    @Override
    public boolean onRecycleMode() {
        onRemoveListeners();
        // Recycling removes listeners but leaves the stamp editor as it is, unlike a mode change.
        handler.onRecycleAnnotationCreationMode(this);
        return false;
    }

    @Override
    @NonNull
    public AnnotationToolVariant getAnnotationToolVariant() {
        return toolVariant;
    }

    /**
     * Starts the stamp editor at the tapped position.
     *
     * @param x The x position in view coordinates.
     * @param y The y position in view coordinates.
     */
    public abstract void startStampEditor(float x, float y);

    /**
     * The argument is true only for the handler whose page received the tap that starts a new
     * editor.
     */
    public void finishStampEditor(boolean isTappedHandler) {
        // NOP
    }

    public void onRemoveListeners() {
        // NOP
    }

    /**
     * Add stamp annotation to the document.
     *
     * @param annotation Annotation to be added.
     */
    public void addStampAnnotationToDocument(@NonNull StampAnnotation annotation) {
        handler.getFragment().addAnnotationToPage(annotation, true, null);
    }

    /**
     * Shows an indeterminate progress dialog if none is shown yet.
     */
    public void showProgressDialog() {
        // Repeated calls while a dialog is showing do nothing, so only one dialog exists at a
        // time.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            // The dialog is not cancelable and not dismissed by outside touches, so only
            // hideProgressDialog closes it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(0);
            progressDialog.setMessage(LocalizationUtils.getString(context, R.string.pspdf__loading));
            progressDialog.show();
        }
    }

    /**
     * Hide progress dialog if currently visible.
     */
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the reference allows a later showProgressDialog call to create a new
            // dialog.
            progressDialog = null;
        }
    }

    /**
     * Class used to handle gestures for stamp annotation creation.
     */
    public class StampCreationGestureReceiver extends SimpleGestureReceiver {

        /**
         * Point representing last DOWN event motion.
         */
        @Nullable
        private Point lastDownEvent;

        @Override
        public void onDown(MotionEvent evt) {
            // Raw screen coordinates are stored so the slop check compares down and tap positions
            // independently of view scrolling or offsets.
            lastDownEvent = new Point((int) evt.getRawX(), (int) evt.getRawY());
        }

        @Override
        public void onCancel(MotionEvent evt) {
            lastDownEvent = null;
        }

        @Override
        public boolean isInterestedInTap(MotionEvent evt) {
            return true;
        }

        @Override
        public boolean onTap(MotionEvent evt) {
            // Don't trigger this when we are selecting/editing another annotation.
            if (lastDownEvent == null || ViewUtils.isBeyondTouchSlop(context, lastDownEvent.x, lastDownEvent.y, (int) evt.getRawX(), (int) evt.getRawY())
                    || pageLayout.getPageEditor().isTouchOnSelectedAnnotation(evt)) {
                return false;
            }

            // Notify all other stamp annotation creation handlers to stop their editor as we are starting a new editor.
            for (AnnotationPageModeHandler specialModeHandler : handler.getActivePageModeHandlers()) {
                if (specialModeHandler instanceof BaseStampAnnotationModeHandler) {
                    ((BaseStampAnnotationModeHandler) specialModeHandler).finishStampEditor(specialModeHandler == BaseStampAnnotationModeHandler.this);
                }
            }

            // View-relative coordinates are used here, unlike the raw coordinates used for the
            // slop check.
            startStampEditor(evt.getX(), evt.getY());

            // Clearing the down point means a new down is required before the next tap can start
            // an editor.
            lastDownEvent = null;
            return true;
        }
    }

}
