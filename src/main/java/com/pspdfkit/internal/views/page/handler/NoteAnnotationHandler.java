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
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler;
import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.utilities.rx.SimpleCompletableObserver;
import com.pspdfkit.internal.views.page.PageView;
import com.pspdfkit.internal.views.page.SpecialModeView;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Allows user to add note annotations to the page.
 */
public class NoteAnnotationHandler implements AnnotationToolHandler {

    @NonNull private final Context context;
    @NonNull private final SpecialModeHandler specialModeHandler;
    @NonNull private final AnnotationToolVariant variant;
    @NonNull private PageView pageView;
    @NonNull PdfDocument document;
    private int pageIndex;

    @Nullable private Point lastTouchPoint;

    public NoteAnnotationHandler(
            @NonNull SpecialModeHandler specialModeHandler, @NonNull AnnotationToolVariant variant) {
        this.specialModeHandler = specialModeHandler;
        this.variant = variant;
        this.context = specialModeHandler.getContext();
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.NOTE;
    }

    @NonNull
    @Override
    public AnnotationToolVariant getToolVariant() {
        return variant;
    }

    @NonNull
    @Override
    public HandlerType getHandlerType() {
        return HandlerType.NOTE_ANNOTATIONS;
    }

    @Override
    public void attachToPage(@NonNull final SpecialModeView specialModeView) {
        pageView = specialModeView.getParentView();
        // The document and page index are captured once at attach time and are used for every note
        // created afterwards.
        document = pageView.getState().getDocument();
        pageIndex = pageView.getState().getPageIndex();

        specialModeHandler.onHandlerAttached(this);
    }

    @Override
    public void draw(final Canvas canvas) {}

    @Override
    public void applyMatrix(@NonNull final Matrix matrix) {}

    @Override
    public boolean isInterceptingTouch() {
        return false;
    }

    @Override
    public boolean onTouchEvent(@NonNull final MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && lastTouchPoint != null) {
            // A note is created only when the finger lifts within touch slop of where it went
            // down. Both points use raw screen coordinates, so scrolling the page between down and
            // up still counts as movement.
            if (!ViewUtils.isBeyondTouchSlop(
                    context,
                    lastTouchPoint.x,
                    lastTouchPoint.y,
                    (int) event.getRawX(),
                    (int) event.getRawY())) {
                // Half the side of the note's square, in PDF units, because the inset below
                // happens after mapping to page coordinates. A tap at (100, 200) gives a 32 by 32
                // rect from (84, 184) to (116, 216).
                final int noteAnnotationRadius = 16;
                final RectF rect = new RectF(event.getX(), event.getY(), event.getX(), event.getY());
                // Maps the zero-size tap rect from view space into PDF page space, which gives the
                // tap point in page coordinates before it is grown.
                MatrixUtils.invertMapRect(rect, pageView.getPdfToViewMatrix(null));
                rect.inset(-noteAnnotationRadius, -noteAnnotationRadius);
                createNoteAnnotation(rect);
                // Clearing the point means a later UP without a fresh DOWN creates nothing.
                lastTouchPoint = null;

                return true;
            }
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Storing the point and returning true consumes the DOWN, which lets the matching UP
            // reach this handler.
            lastTouchPoint = new Point((int) event.getRawX(), (int) event.getRawY());

            return true;
        }
        return false;
    }

    @Override
    public boolean onSingleTap() {
        specialModeHandler.onHandlerSingleTap(this);
        return false;
    }

    @Override
    public boolean onLongPress() {
        specialModeHandler.onHandlerLongPress(this);
        return false;
    }

    private void createNoteAnnotation(RectF rect) {
        final String icon =
                specialModeHandler
                        .getFragment()
                        .getAnnotationPreferences()
                        .getNoteAnnotationIcon(AnnotationTool.NOTE, variant);

        // The note starts with empty contents, and the icon comes from the annotation preferences
        // for this variant.
        final NoteAnnotation annotation = new NoteAnnotation(pageIndex, rect, "", icon);
        configureNoteAnnotation(annotation);

        // The note is added on the background scheduler, while the follow-up UI work runs on the
        // main thread. The page, editing mode and editor are only updated after the add has
        // succeeded.
        document.getAnnotationProvider()
                .addAnnotationToPageAsync(annotation)
                .subscribeOn(Modules.getThreading().getBackgroundScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new SimpleCompletableObserver() {
                            @Override
                            public void onComplete() {
                                pageView.getPageEditor().onAnnotationCreated(annotation);
                                specialModeHandler
                                        .getFragment()
                                        .enterAnnotationEditingMode(annotation);

                                if (pageView.getPdfConfiguration()
                                        .showNoteEditorForNewNoteAnnotations()) {
                                    specialModeHandler.showAnnotationEditor(annotation);
                                }
                                Modules.getAnalytics()
                                        .event("create_annotation")
                                        .addAnnotationData(annotation)
                                        .send();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the error is only logged, and the page and editing
                                // mode are left untouched.
                                PdfLog.e("PSPDF.NoteAnnotMHandler", e, "Failed to create note annotation.");
                            }
                        });
    }

    /**
     * Subclasses that override this must call super, otherwise the note misses the mode handler's
     * preparation and the preference color.
     */
    @CallSuper
    public void configureNoteAnnotation(@NonNull NoteAnnotation noteAnnotation) {
        specialModeHandler.prepareAnnotation(noteAnnotation);

        noteAnnotation.setColor(
                specialModeHandler
                        .getFragment()
                        .getAnnotationPreferences()
                        .getColor(AnnotationTool.NOTE, variant));
    }
}
