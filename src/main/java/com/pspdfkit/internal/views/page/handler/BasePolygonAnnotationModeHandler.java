package com.pspdfkit.internal.views.page.handler;

import android.graphics.Canvas;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.annotations.shapes.Shape;
import com.pspdfkit.internal.annotations.shapes.annotations.BaseLineAnnotationShape;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.internal.views.page.SpecialModeView;
import com.pspdfkit.internal.views.page.handler.utils.SnapToClosePolygonalShapeHelper;
import com.pspdfkit.internal.views.utils.PointUtils;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;

/**
 * Base annotation creation handler for polygonal annotation types.
 *
 * @param <T> The type of a drawn shape.
 */
public abstract class BasePolygonAnnotationModeHandler<T extends BaseLineAnnotationShape>
        extends VariantAwareBaseShapeAnnotationModeHandler<T>
        implements AnnotationManager.OnAnnotationCreationModeSettingsChangeListener {

    /**
     * Set on every touch move while snap-to-self is enabled and the touch lies within the snapping
     * threshold of the shape's first point. Cleared on touch down, so a stale value never closes a
     * new stroke.
     */
    private boolean isPointWithinSnapToCloseThreshold = false;

    /**
     * First point of the shape in PDF coordinates, captured on touch down. It is re-added when the
     * shape closes.
     */
    @Nullable
    private PointF firstPointInShape;

    private SnapToClosePolygonalShapeHelper snapToClosePolygonalShapeHelper;

    public BasePolygonAnnotationModeHandler(
            @NonNull AnnotationCreationSpecialModeHandler handler,
            @NonNull AnnotationToolVariant toolVariant) {
        super(handler, toolVariant);
    }

    @Override
    public final void onEnterMode(@NonNull SpecialModeView anchorView) {
        super.onEnterMode(anchorView);

        // Add listeners.
        handler.getAnnotationEventDispatcher().addOnAnnotationCreationModeSettingsChangeListener(this);

        snapToClosePolygonalShapeHelper = new SnapToClosePolygonalShapeHelper(handler.getContext());
    }

    @Override
    public final boolean onChangeMode() {
        removeListeners();

        return super.onChangeMode();
    }

    @Override
    public final boolean onRecycleMode() {
        removeListeners();

        return super.onRecycleMode();
    }

    @Override
    public void drawExtendedGuideLines(PointF freeStartPoint, PointF freeEndPoint) {
        if (currentlyDrawnShape == null) {
            return;
        }

        PointF anchorLastPoint = currentlyDrawnShape.getLastPoint();
        if (anchorLastPoint != null) {
            PointF scaledAnchorPoint = new PointF();
            // The last point is stored in PDF coordinates, so it is scaled into view space before
            // guides are drawn against the view-space free end point.
            scaledAnchorPoint.set(anchorLastPoint.x * currentScale, anchorLastPoint.y * currentScale);
            angularGuides.drawGuides(scaledAnchorPoint, freeEndPoint);
            angularGuides.drawScaleAdjustedSelfGuides(scaledAnchorPoint,
                    freeEndPoint,
                    currentlyDrawnShape.getPoints(),
                    currentScale);
        } else {
            angularGuides.drawGuides(freeStartPoint, freeEndPoint);
        }
    }

    @Nullable
    @Override
    public PointF getSnappingPointForTouchMove(PointF touchPoint) {

        // While near the first point, the move snaps onto it, scaled back to view coordinates. For
        // example, first point (10, 20) at scale 2 snaps to (20, 40).
        if (firstPointInShape != null && isPointWithinSnapToCloseThreshold) {
            return new PointF(
                    firstPointInShape.x * currentScale,
                    firstPointInShape.y * currentScale);
        }

        return super.getSnappingPointForTouchMove(touchPoint);
    }

    @Override
    public final void onTouchDown(float x, float y) {
        super.onTouchDown(x, y);

        if (currentlyDrawnShape == null) {
            return;
        }

        // Used/interpreted in base class.
        currentlyDrawnShape.setTouching(true);

        // Set first point before starting the touch.
        firstPointInShape = currentlyDrawnShape.getFirstPoint();
        isPointWithinSnapToCloseThreshold = false;
    }

    @Override
    public boolean onDoubleTap(float x, float y) {
        if (currentlyDrawnShape == null) {
            return false;
        }

        // Calculate current user touch in PDF coordinate system and add the point.
        final PointF touchPoint = new PointF(x, y);
        dismissMagnifierForMeasurementAnnotations();

        invalidateRenderedShapes();

        // The double-tap point is added before closing. closeShape then replaces it with the first
        // point, which leaves a closed outline.
        currentlyDrawnShape.addPoint(touchPoint, pdfToViewTransformation, currentScale);

        closeShape();

        return true;
    }

    private void closeShape() {
        // The shape closes only if it is valid and has more than three points.
        if (currentlyDrawnShape != null && currentlyDrawnShape.isShapeValid() && canCloseShape()) {
            // Used/interpreted in base class.
            currentlyDrawnShape.setTouching(false);

            // Potentially add a new point on the same spot where the touch down event occurred.
            // First remove the last point on the last scroll event and then add a point from the first scroll event
            // to create a closed shape.
            currentlyDrawnShape.removeLastPoint();
            currentlyDrawnShape.addPoint(firstPointInShape, pdfToViewTransformation, currentScale);

            finishShapeDrawing();
        }
    }

    @Override
    public void onTouchMove(float x, float y) {
        // Dividing by the current scale brings the touch into PDF coordinates, the same space as
        // the first point and the threshold. At scale 2, a touch at (100, 50) becomes (50, 25).
        PointF touchPoint = new PointF(x / currentScale, y / currentScale);

        // Must be computed before the base class handles the move, because the snapping lookup
        // during that move reads this flag.
        isPointWithinSnapToCloseThreshold = snapToClosePolygonalShapeHelper.isSnapToSelfEnabled()
                && PointUtils.arePointsWithinThreshold(touchPoint, firstPointInShape, snapToClosePolygonalShapeHelper.getSnappingThreshold());

        super.onTouchMove(x, y);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The snap indicator is drawn only when releasing here would actually close the shape.
        if (currentlyDrawnShape != null && isPointWithinSnapToCloseThreshold && canCloseShape()) {
            snapToClosePolygonalShapeHelper.onDraw(canvas, firstPointInShape, pageLayout.getZoomScale());
        }
    }

    @Override
    public final void onTouchUp() {
        if (currentlyDrawnShape == null) {
            return;
        }

        // Used/interpreted in base class.
        currentlyDrawnShape.setTouching(false);

        // Saving happens before any close, so the dragged point is kept even when the shape stays
        // open.
        commonTouchEnd();

        // If when finishing drag gesture, the current point was located within threshold of the starting point
        // the polyline will close itself.
        if (isPointWithinSnapToCloseThreshold) {
            closeShape();
        }
    }

    @Override
    public final void onTouchCancel() {
        if (currentlyDrawnShape == null) {
            return;
        }

        // Used/interpreted in base class.
        // This removes the point added in onTouchDown().
        currentlyDrawnShape.removeLastPoint();

        commonTouchEnd();
    }

    private void commonTouchEnd() {
        hideGuides();

        invalidateRenderedShapes();

        saveAnnotations();

        dismissMagnifierForMeasurementAnnotations();
    }

    @Override
    @NonNull
    public final T createNewDrawnShape() {
        // An existing in-progress shape is reused, so successive touches add points to the same
        // polygon rather than starting a new one.
        if (currentlyDrawnShape == null) {
            currentlyDrawnShape = getNewShapeInstance();
        }
        currentlyDrawnShape.setDrawingProgress(Shape.DrawingProgress.IN_PROGRESS);
        return currentlyDrawnShape;
    }

    /**
     * Create a new shape instance for drawing.
     *
     * @return A newly initialized shape.
     */
    @NonNull
    public abstract T getNewShapeInstance();

    //region Listeners.

    private void removeListeners() {
        // Remove listeners.
        handler.getAnnotationEventDispatcher().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    //endregion

    public void finishShapeDrawing() {
        if (currentlyDrawnShape == null) {
            return;
        }

        currentlyDrawnShape.finish();
        invalidateRenderedShapes();
        currentlyDrawnShape = null;
    }

    @Override
    public final void onAnnotationCreationModeSettingsChange(@NonNull AnnotationCreationController controller) {
        if (currentlyDrawnShape == null) {
            return;
        }

        // When color, thickness, border, alpha or line ends change mid-drawing, the current shape
        // is finished. Later points then start a shape with the new settings instead of altering
        // the old one.
        if (hasAnnotationCreationModeSettingsChanged()) {
            finishShapeDrawing();
        }
    }

    /**
     * Checks if the properties of the already created shape differs from the currently present creation properties in {@link #handler}.
     *
     * @return true if {@link #currentlyDrawnShape} is null or its properties are different than the {@link #handler} creation properties, false otherwise.
     */
    public boolean hasAnnotationCreationModeSettingsChanged() {
        // Returns true when there is no current shape.
        return currentlyDrawnShape == null
                || !currentlyDrawnShape.hasProperties(handler.getColor(), handler.getFillColor(), handler.getThickness(),
                handler.getBorderStylePreset().getBorderStyle(), handler.getBorderStylePreset().getBorderEffect(),
                handler.getBorderStylePreset().getBorderEffectIntensity(), handler.getBorderStylePreset().getDashArray(),
                handler.getAlpha(), handler.getLineEnds());
    }

    //region Helper methods

    private boolean canCloseShape() {
        if (currentlyDrawnShape == null) {
            return false;
        }

        // Needs at least four points, since the last point is removed before the first is re-added
        // on closing.
        return currentlyDrawnShape.getNumberOfPoints() > 3;
    }
    //endregion
}
