package com.pspdfkit.internal.views.page.handler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.FreeTextAnnotation;
import com.pspdfkit.annotations.configuration.AnnotationTextResizingConfiguration;
import com.pspdfkit.annotations.configuration.FreeTextAnnotationConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler;
import com.pspdfkit.internal.utilities.FreeTextLayoutKt;
import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.internal.utilities.RectUtils2;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.views.page.PageView;
import com.pspdfkit.internal.views.page.SpecialModeView;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.listeners.SimpleDocumentListener;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;
import com.pspdfkit.utils.FreeTextAnnotationUtils;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;

/**
 * Stateful handler for creating free text annotations.
 */
public class FreeTextAnnotationModeHandler
        implements AnnotationToolHandler,
        AnnotationManager.OnAnnotationCreationModeSettingsChangeListener,
        AnnotationManager.OnAnnotationDeselectedListener {

    @NonNull
    private final Context context;

    @NonNull
    private final AnnotationTool tool;

    @NonNull
    private final AnnotationToolVariant toolVariant;

    @NonNull
    private final SpecialModeHandler modeContext;

    @NonNull
    private final GestureDetector gestureDetector;

    @Nullable
    private Point lastTouchPoint;

    @Nullable
    private FreeTextAnnotation freeTextAnnotation = null;

    @Nullable
    private PdfDocument document;

    private PageView pageView;

    @Nullable
    private DocumentListener documentListener;

    /**
     * The gesture detector uses the mode's context, so tap slop and timing follow that context's
     * view configuration.
     */
    public FreeTextAnnotationModeHandler(@NonNull SpecialModeHandler context, @NonNull AnnotationTool tool, @NonNull AnnotationToolVariant toolVariant) {
        this.modeContext = context;
        this.toolVariant = toolVariant;
        this.context = context.getContext();
        this.tool = tool;
        gestureDetector = new GestureDetector(context.getContext(), new TapGestureListener());
    }

    @Override
    public boolean isInterceptingTouch() {
        return false;
    }

    @NonNull
    @Override
    public AnnotationToolVariant getToolVariant() {
        return toolVariant;
    }

    @Override
    public boolean onSingleTap() {
        // Listeners are removed before the handler exits, so no callback reaches it after the mode
        // context lets it go.
        removeListeners();
        modeContext.onHandlerExited(this);
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        // This handler does not draw anything in the canvas.
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return tool;
    }

    @NonNull
    @Override
    public HandlerType getHandlerType() {
        if (tool == AnnotationTool.FREETEXT_CALLOUT) {
            return HandlerType.FREETEXT_CALLOUT_ANNOTATIONS;
        }
        return HandlerType.FREETEXT_ANNOTATIONS;
    }

    @Override
    public boolean onLongPress() {
        removeListeners();
        modeContext.onHandlerDetached(this);
        return false;
    }

    @Override
    public void applyMatrix(@NonNull Matrix matrix) {
        // This handler does not depend on matrix changes.
    }

    @Override
    public void onAnnotationCreationModeSettingsChange(@NonNull AnnotationCreationController controller) {
        // Settings changes apply only while an annotation created by this handler is still being
        // edited.
        if (freeTextAnnotation == null) {
            return;
        }

        freeTextAnnotation.setColor(controller.getColor());
        freeTextAnnotation.setTextSize(controller.getTextSize());
        freeTextAnnotation.setFillColor(controller.getFillColor());
        freeTextAnnotation.setAlpha(controller.getAlpha());

        // Refreshing the page editor is required for the new style to show while the text is still
        // being typed.
        pageView.getPageEditor().refresh();
    }

    @Override
    public void onAnnotationDeselected(@NonNull Annotation annotation, boolean b) {
        // Only our own annotation is cleared; deselecting other annotations leaves the current one
        // in place.
        if (annotation == freeTextAnnotation) {
            freeTextAnnotation = null;
        }
    }

    @Override
    public void attachToPage(@NonNull final SpecialModeView specialModeView) {
        pageView = specialModeView.getParentView();
        document = pageView.getState().getDocument();
        modeContext.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
        modeContext.getAnnotationManager().addOnAnnotationDeselectedListener(this);
        modeContext.onHandlerAttached(this);

        // Discards the pending annotation once another page is current and this page is no longer
        // visible on screen.
        documentListener = new SimpleDocumentListener() {
            @Override
            public void onPageChanged(@NonNull PdfDocument document, @IntRange int pageIndex) {
                if (pageIndex != pageView.getState().getPageIndex() && !pageView.getLocalVisibleRect(new Rect())) {
                    discardAnnotation(false);
                }
            }
        };
        modeContext.getFragment().addDocumentListener(documentListener);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Cancelling a gesture drops the down point, so a later confirmed tap without a fresh down
        // is ignored.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            lastTouchPoint = null;
        }

        // While an annotation is being edited, the page editor gets first claim on the event.
        if (freeTextAnnotation != null && pageView.getPageEditor().onTouchEvent(event)) {
            // We don't want the event to be handled by `gestureDetector`.
            return true;
        }

        return gestureDetector.onTouchEvent(event);
    }

    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        private TapGestureListener() {}

        @Override
        public boolean onDown(MotionEvent e) {
            // Raw screen coordinates are stored so the later tap can be checked against touch slop
            // in the same coordinate space.
            lastTouchPoint = new Point((int) e.getRawX(), (int) e.getRawY());
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
            // A tap that drifted past touch slop from its down point is treated as a drag, not as
            // a tap that places text.
            if (lastTouchPoint == null || ViewUtils.isBeyondTouchSlop(context, lastTouchPoint.x, lastTouchPoint.y, (int) e.getRawX(), (int) e.getRawY())) {
                return false;
            }

            // Check if there are still other instances created by instances of this class and discard them
            for (AnnotationToolHandler handler : modeContext.getActiveHandlers()) {
                if (handler instanceof FreeTextAnnotationModeHandler) {
                    FreeTextAnnotationModeHandler freeTextModeHandler = (FreeTextAnnotationModeHandler) handler;
                    freeTextModeHandler.discardAnnotation(handler == FreeTextAnnotationModeHandler.this);
                }
            }

            addAnnotationAt(e.getX(), e.getY());
            return true;
        }
    }

    /**
     * This will add annotation by tap.
     */
    private void addAnnotationAt(float tappedX, float tappedY) {
        // Without a document the page size can't be read, so the tap is ignored.
        if (document == null) {
            return;
        }

        Matrix matrix = pageView.getPdfToViewMatrix(null);

        // Box side in PDF units: the larger of the text height with border and 80 dp scaled by the
        // current zoom and mapped back into page space.
        final float textDpSize = Math.max(FreeTextLayoutKt.getTextHeightWithBorder(modeContext.getThickness(), modeContext
                .getTextSize()), MatrixUtils.invertMapScale(ViewUtils.dpToPx(pageView.getContext(), 80) * pageView.getState().getZoom(), matrix));
        PointF annotationTopLeftPoint = new PointF(tappedX, tappedY);

        MatrixUtils.invertMapPoint(annotationTopLeftPoint, matrix);

        // PDF y grows upward, so the bottom edge is top minus size.
        RectF bounds = new RectF(annotationTopLeftPoint.x, annotationTopLeftPoint.y, annotationTopLeftPoint.x + textDpSize, annotationTopLeftPoint.y - textDpSize);

        Size pageSize = document.getPageSize(pageView.getState().getPageIndex());
        // Page bounds are built top to bottom as well, matching the inverted y of the annotation
        // bounds.
        RectF pageBounds = new RectF(0, pageSize.height, pageSize.width, 0);
        RectUtils2.keepInside(bounds, pageBounds);

        // Zooms onto the new box over 200 ms so the text being typed is in view.
        pageView.getParentView().zoomTo(bounds, pageView.getState().getPageIndex(), 200, false);

        freeTextAnnotation = new FreeTextAnnotation(pageView.getState().getPageIndex(), bounds, "");
        modeContext.prepareAnnotation(freeTextAnnotation);
        freeTextAnnotation.setColor(modeContext.getColor());
        freeTextAnnotation.setTextSize(modeContext.getTextSize());
        freeTextAnnotation.setFillColor(modeContext.getFillColor());
        freeTextAnnotation.setAlpha(modeContext.getAlpha());
        BorderStylePreset presets = modeContext.getBorderStylePreset();
        freeTextAnnotation.setBorderStyle(presets.getBorderStyle());
        freeTextAnnotation.setBorderEffect(presets.getBorderEffect());
        freeTextAnnotation.setBorderEffectIntensity(presets.getBorderEffectIntensity());
        freeTextAnnotation.setBorderDashArray(presets.getDashArray());
        // Without a border preset the width is fixed at 1, not the chosen thickness.
        if (presets.hasBorder()) {
            freeTextAnnotation.setBorderWidth(modeContext.getThickness());
        } else {
            freeTextAnnotation.setBorderWidth(1);
        }
        freeTextAnnotation.setFontName(modeContext.getFont().getName());

        if (tool == AnnotationTool.FREETEXT_CALLOUT) {
            freeTextAnnotation.setIntent(FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT);
            freeTextAnnotation.setLineEnd(modeContext.getLineEnds().first);

            FreeTextLayoutKt.applyScaleModes(
                    freeTextAnnotation,
                    pageSize,
                    FreeTextAnnotationUtils.ScaleMode.SCALE,
                    FreeTextAnnotationUtils.ScaleMode.SCALE,
                    null
            );

            RectF boundingBox = freeTextAnnotation.getBoundingBox(bounds);
            // The callout start sits 100 left of and 50 above the box centre, clamped at 0; e.g.
            // left 40 and centerY 30 give (0, 0).
            float textBoxX = Math.max(0, boundingBox.left - 100);
            float textBoxY = Math.max(0, boundingBox.centerY() - 50);

            PointF startPoint = new PointF(textBoxX, textBoxY);
            ArrayList<PointF> points = new ArrayList<>();
            points.add(startPoint);
            // Both remaining points are placeholders that layoutCallout computes.
            points.add(new PointF());
            points.add(new PointF());

            freeTextAnnotation.setCallOutPoints(points);
            FreeTextLayoutKt.layoutCallout(freeTextAnnotation);
        } else {
            final AnnotationTextResizingConfiguration configuration = modeContext.getFragment()
                    .getAnnotationConfiguration()
                    .get(tool, toolVariant, FreeTextAnnotationConfiguration.class);
            freeTextAnnotation.setRotation(0);
            // Without a resizing configuration no scale mode is applied; horizontal resizing takes
            // precedence over vertical.
            if (configuration != null) {
                if (configuration.isHorizontalResizingEnabled()) {
                    FreeTextLayoutKt.applyScaleModes(
                            freeTextAnnotation,
                            pageSize,
                            FreeTextAnnotationUtils.ScaleMode.SCALE,
                            FreeTextAnnotationUtils.ScaleMode.SCALE,
                            null
                    );
                } else if (configuration.isVerticalResizingEnabled()) {
                    FreeTextLayoutKt.applyScaleModes(
                            freeTextAnnotation,
                            pageSize,
                            FreeTextAnnotationUtils.ScaleMode.FIXED,
                            FreeTextAnnotationUtils.ScaleMode.SCALE,
                            null
                    );
                }
            }
        }
        // The empty annotation is added last, once all styling and layout are done.
        modeContext.getFragment().addAnnotationToPage(freeTextAnnotation, true);
    }

    private void removeListeners() {
        modeContext.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
        modeContext.getAnnotationManager().removeOnAnnotationDeselectedListener(this);
        if (documentListener != null) {
            modeContext.getFragment().removeDocumentListener(documentListener);
        }
    }

    /**
     * Does nothing when no annotation is pending; otherwise editing is finished and the reference
     * is cleared.
     */
    public void discardAnnotation(boolean animateFadeOut) {
        if (freeTextAnnotation == null) {
            return;
        }

        pageView.getPageEditor().finishEditing(false, animateFadeOut);
        freeTextAnnotation = null;
    }
}
