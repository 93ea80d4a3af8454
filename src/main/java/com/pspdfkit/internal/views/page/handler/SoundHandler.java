package com.pspdfkit.internal.views.page.handler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler;
import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.views.page.PageView;
import com.pspdfkit.internal.views.page.SpecialModeView;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Places a sound annotation where the user taps, then starts audio recording for it.
 */
public class SoundHandler implements AnnotationToolHandler {

    @NonNull
    private final SpecialModeHandler host;
    @NonNull
    private final Context context;

    @NonNull
    private final AnnotationToolVariant variant;

    PdfDocument document;

    @Nullable
    private Point touchDownPoint;
    private int pageIndex;
    private PageView pageView;

    public SoundHandler(@NonNull SpecialModeHandler host, @NonNull AnnotationToolVariant variant) {
        this.host = host;
        this.context = host.getContext();
        this.variant = variant;
    }

    @NonNull
    @Override
    public AnnotationToolVariant getToolVariant() {
        return variant;
    }

    @Override
    public boolean onSingleTap() {
        // Detaching is reported to the host. The false return tells SpecialModeView no redraw is
        // needed, since this handler draws nothing.
        host.onHandlerDetached(this);
        return false;
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.SOUND;
    }

    @NonNull
    @Override
    public HandlerType getHandlerType() {
        return HandlerType.SOUND_ANNOTATIONS;
    }

    @Override
    public void draw(Canvas canvas) {
        // no-op.
    }

    @Override
    public void applyMatrix(@NonNull Matrix matrix) {
        // No special matrix logic required.
    }

    @Override
    public boolean isInterceptingTouch() {
        return false;
    }

    @Override
    public boolean onLongPress() {
        // Recycling is reported separately from detaching, and again no redraw is requested.
        host.onHandlerRecycled(this);
        return false;
    }

    @Override
    public void attachToPage(@NonNull SpecialModeView view) {
        // Document and page index are captured at attach time. onTouchEvent relies on pageView, so
        // events before attachToPage would fail.
        pageView = view.getParentView();
        document = pageView.getState().getDocument();
        pageIndex = pageView.getState().getPageIndex();

        host.onHandlerAttached(this);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // If the user has tapped inside the view we create the annotation at that point.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && touchDownPoint != null) {
            // Raw screen coordinates are compared so that the slop test is independent of page
            // zoom. Only a tap within touch slop creates an annotation; a drag is ignored and
            // touchDownPoint is kept.
            if (!ViewUtils.isBeyondTouchSlop(context, touchDownPoint.x, touchDownPoint.y, (int) event.getRawX(), (int) event.getRawY())) {
                RectF bounds = new RectF(event.getX(), event.getY(), event.getX(), event.getY());
                // The zero-size rect at the tap is mapped from view coordinates into PDF page
                // coordinates.
                MatrixUtils.invertMapRect(bounds, pageView.getPdfToViewMatrix(null));
                // Negative insets grow the rect in PDF units to 20 × 15 centred on the tap. For
                // example, a tap at (100, 200) gives (90, 192.5)–(110, 207.5).
                bounds.inset(-10, -7.5f);
                createSoundAnnotation(bounds);
                // Cleared so that a further ACTION_UP without a new ACTION_DOWN cannot create a
                // second annotation.
                touchDownPoint = null;
                return true;
            }
        }
        // Retrieve the initial down click position as a tap is complete on ACTION_UP
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchDownPoint = new Point((int) event.getRawX(), (int) event.getRawY());
            // Consuming ACTION_DOWN is required for the later ACTION_UP to be delivered here.
            return true;
        }
        return false;
    }

    private void createSoundAnnotation(@NonNull RectF pdfPosition) {
        SoundAnnotation annotation = new SoundAnnotation(pageIndex, pdfPosition);

        // The host applies its preparation to the annotation before it is added.
        host.prepareAnnotation(annotation);

        // Recording starts only in the completion callback, after the annotation has been added to
        // the page.
        host.getFragment().addAnnotationToPage(annotation, true, () -> host.getAudioModeManager().enterAudioRecordingMode(annotation));
    }
}
