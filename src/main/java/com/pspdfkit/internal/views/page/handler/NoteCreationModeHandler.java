package com.pspdfkit.internal.views.page.handler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.utilities.rx.SimpleCompletableObserver;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.internal.views.page.SpecialModeView;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Handler for all kinds of note annotation creation logic.
 */
public class NoteCreationModeHandler implements AnnotationPageModeHandler {
    private static final String LOG_TAG = "PSPDF.NoteAnnotMHandler";
    /**
     * Used to check if we should create a new note or if the user apparently dragged.
     * If the distance to the last start point is small enough, we will assume this is a new
     * note annotation. Otherwise we'll assume the user is apparently just scrolling the page.
     */
    @Nullable private Point lastDownEvent;
    @NonNull private final Context context;
    @NonNull PdfDocument document;
    private int pageIndex;
    @NonNull private PageLayout pageLayout;
    @NonNull private final AnnotationToolVariant toolVariant;
    @NonNull private final AnnotationCreationSpecialModeHandler handler;

    /**
     * The handler's context is taken once here; page-specific fields are only filled in
     * onEnterMode, so touch handling before that would find them unset.
     */
    public NoteCreationModeHandler(
            @NonNull final AnnotationCreationSpecialModeHandler handler,
            @NonNull final AnnotationToolVariant toolVariant) {
        this.handler = handler;
        this.toolVariant = toolVariant;
        context = handler.getContext();
    }

    @Override
    public void onEnterMode(@NonNull final SpecialModeView specialModeView) {
        // Document, page index and layout are captured per entry, so one handler instance follows
        // whichever page view it was last entered on.
        pageLayout = specialModeView.getParentView();
        document = pageLayout.getState().getDocument();
        pageIndex = pageLayout.getState().getPageIndex();
        // let the specialModeHandler know that we have entered note creation mode
        handler.onEnterAnnotationCreationMode(this);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        return;
    }

    @Override
    public void onPageViewUpdated(@NonNull final Matrix matrix) {}

    @Override
    public boolean onTouchEvent(@NonNull final MotionEvent motionEvent) {
        // A note is created only on an up event that follows a recorded down and stays within the
        // touch slop; a longer movement counts as scrolling and creates nothing.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP
                && lastDownEvent != null
                && !ViewUtils.isBeyondTouchSlop(
                        context,
                        lastDownEvent.x,
                        lastDownEvent.y,
                        (int) motionEvent.getRawX(),
                        (int) motionEvent.getRawY())) {
            // A zero-size rectangle at the tap point in view coordinates, converted to PDF space
            // before it is grown.
            final RectF rectF =
                    new RectF(
                            motionEvent.getX(),
                            motionEvent.getY(),
                            motionEvent.getX(),
                            motionEvent.getY());
            TransformationUtils.convertViewRectToPdfRect(rectF, pageLayout.getPdfToViewTransformation(null));
            // Negative insets grow the rect by 16 on every side in PDF units, e.g. a tap at (100,
            // 200) yields a 32 by 32 box from (84, 184) to (116, 216).
            rectF.inset(-16, -16);
            createNoteAnnotation(rectF);
            // Clearing the down point means a second up without a new down never creates another
            // note.
            lastDownEvent = null;
            return true;
        } else if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are stored because the slop check on up also uses raw values,
            // which stay comparable even if the page view moves.
            lastDownEvent = new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
            return true;
        }
        // Move and cancel events are not consumed, so they can still drive scrolling.
        return false;
    }

    @Override
    public boolean onChangeMode() {
        return false;
    }

    @Override
    public boolean onExitMode() {
        handler.onExitAnnotationCreationMode(this);
        return false;
    }

    @Override
    public boolean onRecycleMode() {
        handler.onRecycleAnnotationCreationMode(this);
        return false;
    }

    @NonNull
    @Override
    public HandlerType getPageModeHandlerType() {
        return HandlerType.NOTE_ANNOTATIONS;
    }

    /**
     * The rect passed in must already be in PDF coordinates.
     */
    private void createNoteAnnotation(final RectF pdfRect) {
        // Prepare annotation.
        final String noteIcon =
                handler.getFragment()
                        .getAnnotationPreferences()
                        .getNoteAnnotationIcon(AnnotationTool.NOTE, toolVariant);
        final NoteAnnotation annotation = new NoteAnnotation(pageIndex, pdfRect, "", noteIcon);
        // Prepare for add.
        prepareNewAnnotationBeforeAdding(annotation);

        // Add annotation to page.
        document.getAnnotationProvider()
                .addAnnotationToPageAsync(annotation)
                .subscribeOn(Modules.getThreading().getBackgroundScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new SimpleCompletableObserver() {
                            // Runs on the main thread because of observeOn, which the selection
                            // and editor calls require.
                            @Override
                            public void onComplete() {
                                // Select the annotation.
                                pageLayout.getPageEditor().setSelectedAnnotations(annotation);
                                handler.getFragment().enterAnnotationEditingMode(annotation);
                                if (pageLayout
                                        .getPdfConfiguration()
                                        .showNoteEditorForNewNoteAnnotations()) {
                                    handler.showAnnotationEditor(annotation);
                                }

                                // Log analytics.
                                Modules.getAnalytics()
                                        .event("create_annotation")
                                        .addAnnotationData(annotation)
                                        .send();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure nothing is selected and no analytics event is sent.
                                PdfLog.e(LOG_TAG, e, "Failed to create note annotation.");
                            }
                        });
    }

    /**
     * Subclasses overriding this must call super so defaults and the tool color are still applied;
     * the color is set after the defaults and so wins over them.
     */
    @CallSuper
    public void prepareNewAnnotationBeforeAdding(@NonNull final NoteAnnotation annotation) {
        handler.applyAnnotationDefaults(annotation);
        annotation.setColor(
                handler.getFragment()
                        .getAnnotationPreferences()
                        .getColor(AnnotationTool.NOTE, toolVariant));
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.NOTE;
    }

    @Override
    @NonNull
    public AnnotationToolVariant getAnnotationToolVariant() {
        return toolVariant;
    }
}
