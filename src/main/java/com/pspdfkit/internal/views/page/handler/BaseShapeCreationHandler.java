package com.pspdfkit.internal.views.page.handler;

import android.graphics.Canvas;
import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.annotations.shapes.ShapeDrawable;
import com.pspdfkit.internal.annotations.shapes.annotations.PointsShapeAnnotation;
import com.pspdfkit.internal.specialMode.handler.SpecialModeHandler;
import com.pspdfkit.internal.views.page.SpecialModeView;
import com.pspdfkit.internal.views.page.handler.utils.SnapToSelfRenderer;
import com.pspdfkit.internal.views.utils.PointDistanceUtils;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;

/**
 * Base handler for creating shapes made of points that can snap back to their first point.
 */
public abstract class BaseShapeCreationHandler<T extends PointsShapeAnnotation>
        extends ShapeAnnotationHandler<T>
        implements AnnotationManager.OnAnnotationCreationModeSettingsChangeListener {

    /** The drawing helper that performs the drawing of the snap-to-self indicator. */
    private SnapToSelfRenderer drawingHelper;

    /** The point the shape snaps to when closing on itself. */
    private PointF lastPoint;

    /** Whether the current touch position is close enough to snap to {@link #lastPoint}. */
    private boolean isSnapping = false;

    public BaseShapeCreationHandler(
            final SpecialModeHandler specialModeHandler,
            @NonNull final AnnotationToolVariant toolVariant) {
        super(specialModeHandler, toolVariant);
    }

    // region ShapeCreationHandler API.

    /** Creates a new shape annotation. */
    @NonNull
    public abstract T createAnnotation();

    /**
     * Reuses the shape in progress and only creates one when none exists; each call marks it as in
     * progress again.
     */
    @Override
    @NonNull
    public final T getOrCreateAnnotation() {
        if (annotation == null) {
            annotation = createAnnotation();
        }
        annotation.setState(ShapeDrawable.DrawState.IN_PROGRESS);
        return (T) annotation;
    }

    /**
     * The path is invalidated and the view redrawn before the reference is cleared, so the
     * discarded shape's drawing does not linger.
     */
    public void discardAnnotation() {
        if (annotation == null) {
            return;
        }
        annotation.invalidatePath();
        invalidateView();
        annotation = null;
    }

    // endregion

    // region ShapeCreationHandler handler interface.

    /**
     * Checks if there is a new color, fill color, thickness, border style, alpha or line ends
     * setting based on the current shape annotation and the annotation settings from the {@link
     * SpecialModeHandler}.
     *
     * @return true if there is no annotation or any of the properties changed, false otherwise.
     */
    public boolean hasSettingsChanged() {
        // Having no annotation counts as changed.
        return annotation == null
                || !annotation.matchesStyle(
                        specialModeHandler.getColor(),
                        specialModeHandler.getFillColor(),
                        specialModeHandler.getThickness(),
                        specialModeHandler.getBorderStylePreset().getBorderStyle(),
                        specialModeHandler.getBorderStylePreset().getBorderEffect(),
                        specialModeHandler.getBorderStylePreset().getBorderEffectIntensity(),
                        specialModeHandler.getBorderStylePreset().getDashArray(),
                        specialModeHandler.getAlpha(),
                        specialModeHandler.getLineEnds());
    }

    @Override
    public final void attachToPage(@NonNull final SpecialModeView parentView) {
        super.attachToPage(parentView);
        // The listener is removed in both detachFromPage and deactivate, so the handler is
        // unregistered whichever comes first.
        specialModeHandler.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
        drawingHelper = new SnapToSelfRenderer(specialModeHandler.getConfiguration());
    }

    @Override
    public final boolean detachFromPage() {
        unregisterSettingsListener();
        return super.detachFromPage();
    }

    @Override
    public final boolean deactivate() {
        unregisterSettingsListener();
        return super.deactivate();
    }

    @Override
    public final void onAnnotationCreationModeSettingsChange(
            @NonNull AnnotationCreationController controller) {
        if (annotation == null) {
            return;
        }

        // Colors and thickness need to be updated when an annotation is being drawn.
        if (hasSettingsChanged()) {
            // A style change mid-drawing throws away the unfinished shape instead of restyling it.
            discardAnnotation();
        }
    }

    private void unregisterSettingsListener() {
        specialModeHandler
                .getAnnotationManager()
                .removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    // endregion

    // region PageHandler interface.

    @Override
    public final void onGestureCancelled() {
        if (annotation == null) {
            return;
        }

        annotation.resetPoints();
        resetDrawingState();
    }

    @Override
    public final void onGestureFinished() {
        if (annotation == null) {
            return;
        }

        // Closing only lasts for the press; once released the shape is open until a snap finishes
        // it.
        annotation.setClosed(false); // Set to true in onPressStart
        resetDrawingState();

        // Releasing while snapped to the first point completes the shape.
        if (isSnapping) { // If released while snap to self then finish
            finalizeShapeUpdate();
        }
    }

    /** Checks if the annotation has more than 3 points. */
    private boolean hasEnoughPoints() {
        if (annotation == null) {
            return false;
        }
        int numOfPoints = annotation.getPointCount();
        // Needs at least 4 points, since while drawing the last point is the moving one that
        // replaces itself.
        return numOfPoints > 3;
    }

    /**
     * Closes the shape on its snap point and discards it so the next shape can be drawn.
     */
    private void finalizeShapeUpdate() {
        // Completes the shape only when the annotation reports it finished and has enough points;
        // otherwise does nothing.
        if (annotation != null && annotation.isFinished() && hasEnoughPoints()) {
            annotation.setClosed(false);
            annotation.resetPoints();
            // After the reset the shape is moved to lastPoint, its first point, before being
            // discarded so the next shape starts fresh.
            annotation.onMove(lastPoint, matrix, zoomScale);
            discardAnnotation();
        }
    }

    private void resetDrawingState() {
        resetTouchState();
        invalidateView();
        clearGestureState();
        updateAnnotation();
    }

    @Override
    public boolean onPointerMoved(float pdfX, float pdfY) {
        if (annotation == null) {
            return false;
        }

        PointF point = new PointF(pdfX, pdfY);
        updateAnnotation();
        invalidateView();
        annotation.onMove(point, matrix, zoomScale);
        // A move finishes the shape only while it is snapped to its first point.
        if (isSnapping) {
            finalizeShapeUpdate();
        }
        return true;
    }

    @Override
    public final void onPressStart(final float x, final float y) {
        super.onPressStart(x, y);
        if (annotation == null) {
            return;
        }
        // Marks the shape closed during the press and takes its first point as the snap-to-self
        // target.
        annotation.setClosed(true);
        lastPoint = annotation.getFirstPoint();
        isSnapping = false;
    }

    @Override
    public void onDragged(final float x, final float y) {
        // Convert the scaled point to an unscaled page point.
        final float scale = zoomScale;
        // Touch coordinates are scaled by zoom; dividing puts them in the same space as lastPoint,
        // e.g. x=300 at zoom 2 becomes 150.
        final PointF screenPoint = new PointF(x / scale, y / scale);

        // If the touch position is close to the first point, snap to the first point (close the
        // polygon gesture)
        isSnapping =
                drawingHelper.isSnapToSelfEnabled()
                        && PointDistanceUtils.isWithinDistance(
                                screenPoint, lastPoint, drawingHelper.getSnapThreshold());

        super.onDragged(x, y);
    }

    @Override
    public void updateAnnotationPoints(final PointF scaledPoint, final PointF scaledOffsetPoint) {
        if (annotation == null) {
            return;
        }

        // We fetch the second last point as we replace the last one when actively drawing.
        final PointF point = annotation.getSecondLastPoint();
        if (point != null) {
            // The second last point that we get here is unscaled, so we must scale it to compare it
            // with the current scaled values.
            final PointF scaledUnscaledPoint = new PointF();
            // Points are stored unscaled; multiplying by zoomScale compares them with the scaled
            // touch values.
            scaledUnscaledPoint.set(point.x * zoomScale, point.y * zoomScale);

            // Snap the current point to the existing points when it is close to one of them.
            pointsHelper.setPoints(scaledUnscaledPoint, scaledOffsetPoint);
            pointsHelper.snapToPoints(scaledUnscaledPoint, scaledOffsetPoint, annotation.getPoints(), zoomScale);
        } else {
            pointsHelper.setPoints(scaledPoint, scaledOffsetPoint);
        }
    }

    @Override
    public PointF getSnapPoint(PointF pdfPoint) {
        // While snapping, the first point, scaled by zoom, replaces the normal snap result.
        if (lastPoint != null && isSnapping) {
            return new PointF(lastPoint.x * zoomScale, lastPoint.y * zoomScale);
        }
        return super.getSnapPoint(pdfPoint);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // The closing cross is drawn only when releasing here would actually finish the shape.
        if (annotation != null && isSnapping && hasEnoughPoints()) {
            drawingHelper.drawSnapToSelfCross(canvas, lastPoint, pageView.getZoomScale());
        }
    }

    // endregion
}
