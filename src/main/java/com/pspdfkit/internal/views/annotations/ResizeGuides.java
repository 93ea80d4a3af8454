package com.pspdfkit.internal.views.annotations;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Pair;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.configuration.theming.GuideThemeConfig;
import com.pspdfkit.internal.utilities.GeometryUtils;
import com.pspdfkit.internal.utilities.PdfThemeConfigurations;

/**
 * Draws one dashed guide line while a resize handle is dragged and adjusts the resize delta so the
 * drag snaps to that guide. Holds the last active handle; clear() resets it and the path.
 */
public class ResizeGuides {

    /**
     * Corner handles map to the two diagonals, left/right centre handles to VERTICAL and
     * top/bottom centre handles to HORIZONTAL; NONE covers a null or unlisted handle.
     */
    public enum GuideType {
        NONE, VERTICAL, HORIZONTAL, DIAGONAL_TOP_LEFT, DIAGONAL_TOP_RIGHT
    }

    private @NonNull
    final AnnotationScaleHandles annotationView;
    /**
     * Snap tolerance before zoom correction; every check divides it by the current zoom scale, so
     * the on-screen tolerance stays constant as zoom changes.
     */
    private @FloatRange
    final float snapAllowance;
    private @FloatRange
    final float guideExtension;
    private @Nullable
    AnnotationScaleHandles.ResizeHandle activeHandle;
    private @NonNull
    final Paint guidePaint;
    private @Nullable
    Path guidePath;

    public ResizeGuides(@NonNull AnnotationScaleHandles annotationScaleHandles, @NonNull PdfConfiguration configuration) {
        GuideThemeConfig guideThemeConfig = PdfThemeConfigurations.getAnnotationThemeConfiguration();
        annotationView = annotationScaleHandles;
        snapAllowance = configuration.getResizeGuideSnapAllowance();
        guideExtension = guideThemeConfig.guideExtension;

        guidePaint = new Paint();
        guidePaint.setColor(guideThemeConfig.guideColor);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(guideThemeConfig.guideStrokeWidth);
        // Each configured interval is copied as a float; DashPathEffect reads them as alternating
        // on/off lengths starting at phase 0.
        int intervalsCount = configuration.getGuideLineIntervals().size();
        float[] intervals = new float[intervalsCount];
        for (int i = 0; i < intervalsCount; i++) {
            intervals[i] = configuration.getGuideLineIntervals().get(i).floatValue();
        }
        guidePaint.setPathEffect(new DashPathEffect(intervals, 0));
    }

    public void draw(@NonNull Canvas canvas) {
        // Nothing is drawn until buildGuidePath has produced a path, and nothing again after
        // clear().
        if (guidePath == null) {
            return;
        }
        canvas.drawPath(guidePath, guidePaint);
    }

    /**
     * Forgetting the handle also stops later refresh() calls from rebuilding the guide.
     */
    public void clear() {
        activeHandle = null;
        guidePath = null;
        annotationView.invalidate();
    }

    public void refresh() {
        buildGuidePath();
    }

    /**
     * Evens out small differences between the horizontal and vertical scale
     * when resizing with an edge handle.
     */
    private boolean snapAxisAligned(@NonNull AnnotationScaleHandles.ResizeHandle activeHandle, @NonNull ResizeBounds resizeBounds, @NonNull RectF documentBounds) {
        GuideType guideType = getGuideType(activeHandle);
        if (guideType != GuideType.HORIZONTAL && guideType != GuideType.VERTICAL) {
            return false;
        }
        RectF rect = resizeBounds.getDeltaRect();
        float diff = Math.abs(resizeBounds.getScaleX() - resizeBounds.getScaleY());
        // The tolerance shrinks when zoomed in: with an allowance of 10 and a zoom of 2, scales
        // must differ by less than 5.
        if (diff < snapAllowance / annotationView.getZoomScale()) {
            // The smaller scale is pushed up by the difference, moving only the edge being
            // dragged, so both scales end up equal.
            if (resizeBounds.getScaleX() < resizeBounds.getScaleY()) {
                switch (activeHandle) {
                    case TOP_LEFT:
                    case BOTTOM_LEFT:
                    case CENTER_LEFT:
                        rect.left -= diff;
                        break;
                    case BOTTOM_RIGHT:
                    case TOP_RIGHT:
                    case CENTER_RIGHT:
                        rect.right += diff;
                        break;
                    default:
                        return false;
                }
            } else {
                switch (activeHandle) {
                    case TOP_LEFT:
                    case TOP_RIGHT:
                    case TOP_CENTER:
                        rect.top += diff;
                        break;
                    case BOTTOM_RIGHT:
                    case BOTTOM_LEFT:
                    case BOTTOM_CENTER:
                        rect.bottom -= diff;
                        break;
                    default:
                        return false;
                }
            }
            // Once the edge check clamps the rect, the snap no longer counts as having happened.
            return !snapToEdges(activeHandle, resizeBounds, documentBounds);
        }
        return false;
    }


    private void buildGuidePath() {
        // Guide building needs a handle set by handleResize; before that, or after clear(), this
        // does nothing.
        if (activeHandle == null) {
            return;
        }

        Point p1 = null;
        Point p2 = null;
        Pair<Point, Point> points = getGuidePoints(activeHandle);
        if (points == null || points.first == null || points.second == null) {
            // Without both end points no guide can be drawn, so the guide state is reset and the
            // view invalidated.
            clear();
        } else {
            p1 = points.first;
            p2 = points.second;
            int x1 = p1.x;
            int y1 = p1.y;
            int x2 = p2.x;
            int y2 = p2.y;
            switch (getGuideType(activeHandle)) {
                case VERTICAL:
                    // Vertical and horizontal guides are lengthened by guideExtension at both ends
                    // along their own axis.
                    y1 -= guideExtension;
                    y2 += guideExtension;
                    break;
                case HORIZONTAL:
                    x1 -= guideExtension;
                    x2 += guideExtension;
                    break;
                case DIAGONAL_TOP_LEFT:
                case DIAGONAL_TOP_RIGHT: {
                    // Diagonal guides are extended along their own slope. The x ends move outward
                    // by guideExtension in the line's direction and y follows the slope, so with
                    // an extension of 10 and a slope of 2 each end gains 10 in x and 20 in y.
                    // Equal x values would divide by zero here.
                    float slope = ((float) (y2 - y1)) / (x2 - x1);
                    float direction = (x1 < x2) ? 1 : -1;
                    x1 = (int) (x1 - guideExtension * direction);
                    x2 = (int) (x2 + guideExtension * direction);
                    y1 = (int) (y1 + (x1 - p1.x) * slope);
                    // Both y values are measured from the unshifted p1, which keeps the extended
                    // ends on the original line.
                    y2 = (int) (p1.y + (x2 - p1.x) * slope);
                }
                break;
                default:
                    break;
            }

            // Create the drawing path.
            guidePath = new Path();
            guidePath.moveTo(x1, y1);
            guidePath.lineTo(x2, y2);
        }

        annotationView.invalidate();
    }

    private @Nullable
    Pair<Point, Point> getGuidePoints(@Nullable AnnotationScaleHandles.ResizeHandle activeHandle) {
        // The guide joins the two handles that define the active handle's axis: for a corner, the
        // opposite corner and the dragged corner; for an edge handle, the two centre handles on
        // the perpendicular sides.
        if (activeHandle == null) {
            return null;
        }
        Point p1 = null;
        Point p2 = null;
        switch (activeHandle) {
            case TOP_LEFT:
                p1 = annotationView.getHandlePoint(AnnotationScaleHandles.ResizeHandle.BOTTOM_RIGHT);
                p2 = annotationView.getHandlePoint(AnnotationScaleHandles.ResizeHandle.TOP_LEFT);
                break;
            case BOTTOM_RIGHT:
                p1 = annotationView.getHandlePoint(AnnotationScaleHandles.ResizeHandle.TOP_LEFT);
                p2 = annotationView.getHandlePoint(AnnotationScaleHandles.ResizeHandle.BOTTOM_RIGHT);
                break;
            case TOP_RIGHT:
                p1 = annotationView.getHandlePoint(AnnotationScaleHandles.ResizeHandle.BOTTOM_LEFT);
                p2 = annotationView.getHandlePoint(AnnotationScaleHandles.ResizeHandle.TOP_RIGHT);
                break;
            case BOTTOM_LEFT:
                p1 = annotationView.getHandlePoint(AnnotationScaleHandles.ResizeHandle.TOP_RIGHT);
                p2 = annotationView.getHandlePoint(AnnotationScaleHandles.ResizeHandle.BOTTOM_LEFT);
                break;
            case CENTER_LEFT:
            case CENTER_RIGHT:
                p1 = annotationView.getHandlePoint(AnnotationScaleHandles.ResizeHandle.TOP_CENTER);
                p2 = annotationView.getHandlePoint(AnnotationScaleHandles.ResizeHandle.BOTTOM_CENTER);
                break;
            case TOP_CENTER:
            case BOTTOM_CENTER:
                p1 = annotationView.getHandlePoint(AnnotationScaleHandles.ResizeHandle.CENTER_LEFT);
                p2 = annotationView.getHandlePoint(AnnotationScaleHandles.ResizeHandle.CENTER_RIGHT);
                break;
            default:
                break;
        }
        if (p1 == null || p2 == null) {
            return null;
        } else {
            return new Pair<>(p1, p2);
        }
    }

    /**
     * Snaps the resize of {@code rect} with the given handle to the diagonal
     * or axis-aligned guides.
     *
     * @return true if snapping occurred
     */
    public boolean handleResize(@NonNull RectF rect, @NonNull AnnotationScaleHandles.ResizeHandle activeHandle, @NonNull RectF previousScale, @NonNull RectF guideRect, @NonNull RectF documentBoundingBox, boolean forceScale, float x, float y) {
        // The handle is stored before any snap test, so the next refresh() draws a guide for it
        // even when no snap occurs.
        ResizeBounds resizeBounds = new ResizeBounds(previousScale, rect);
        this.activeHandle = activeHandle;

        boolean didSnap = false;
        // Snapping is skipped when the current scale already equals the requested x and y values.
        if (!(resizeBounds.getScaleX() == x && resizeBounds.getScaleY() == y)) {
            didSnap = snapDiagonal(activeHandle, guideRect, resizeBounds, documentBoundingBox, forceScale);
            // Diagonal snapping is tried first; axis alignment runs only when that fails, and
            // never when scale is forced.
            if (!didSnap && !forceScale) {
                didSnap = snapAxisAligned(activeHandle, resizeBounds, documentBoundingBox);
            }
        }
        return didSnap;
    }

    /**
     * Moves the dragged point of rect to point of intersection between the
     * calculated thresholds of {@code rect} (based on sliding snap) and a defined
     * pseudo-diagonal.
     */
    private boolean snapDiagonal(@NonNull AnnotationScaleHandles.ResizeHandle activeHandle, @NonNull RectF guideRect, @NonNull ResizeBounds resizeBounds, @NonNull RectF documentBoundingBox, boolean forceScale) {
        GuideType guideType = getGuideType(activeHandle);
        if (guideType != GuideType.DIAGONAL_TOP_LEFT && guideType != GuideType.DIAGONAL_TOP_RIGHT) {
            return false;
        }

        RectF rect = resizeBounds.getDeltaRect();
        float guideRectWidth = Math.abs(guideRect.width());
        float guideRectHeight = Math.abs(guideRect.height());

        // Check if we should snap only if there is matching aspect-ratio.
        if (!forceScale) {
            // The ratio always divides the longer side by the shorter, so it is at least 1; a
            // 90×30 or 30×90 guide rect gives 3 and disables snapping. A zero side makes the ratio
            // infinite and also disables it.
            float aspectRatio = guideRectWidth > guideRectHeight ? guideRectWidth / guideRectHeight : guideRectHeight / guideRectWidth;
            // Snap only if aspect ratio is between 0 and 3
            if (aspectRatio >= 3) {
                return false;
            }
        }

        float anchor1X;
        float anchor1Y;
        float anchor2X;
        float anchor2Y;
        float releaseX;
        float releaseY;
        // anchor1 is the guide rect's corner on the dragged side, anchor2 is the dragged corner of
        // the current bounds and release is the opposite corner of the guide rect; the guide line
        // runs from release through anchor1.
        switch (activeHandle) {
            case TOP_LEFT:
                anchor1X = guideRect.left;
                anchor1Y = guideRect.top;
                anchor2X = resizeBounds.getLeft();
                anchor2Y = resizeBounds.getTop();
                releaseX = guideRect.right;
                releaseY = guideRect.bottom;
                break;
            case BOTTOM_RIGHT:
                anchor1X = guideRect.right;
                anchor1Y = guideRect.bottom;
                anchor2X = resizeBounds.getRight();
                anchor2Y = resizeBounds.getBottom();
                releaseX = guideRect.left;
                releaseY = guideRect.top;
                break;
            case TOP_RIGHT:
                anchor1X = guideRect.right;
                anchor1Y = guideRect.top;
                anchor2X = resizeBounds.getRight();
                anchor2Y = resizeBounds.getTop();
                releaseX = guideRect.left;
                releaseY = guideRect.bottom;
                break;
            case BOTTOM_LEFT:
                anchor1X = guideRect.left;
                anchor1Y = guideRect.bottom;
                anchor2X = resizeBounds.getLeft();
                anchor2Y = resizeBounds.getBottom();
                releaseX = guideRect.right;
                releaseY = guideRect.top;
                break;
            default:
                return false;
        }

        // Line through the first anchor point and the release point.
        float pseudoSlope = (releaseY - anchor1Y) / (releaseX - anchor1X);
        float intercept = releaseY - (pseudoSlope * releaseX);
        // Distance of the grabbed point from that line.
        float dist = GeometryUtils.distanceToLine(anchor1X, anchor1Y, anchor2X, anchor2Y, releaseX, releaseY);
        // Forcing scale turns the threshold into Float.MAX_VALUE, so any finite distance snaps.
        float augmentedDetectionDistance = forceScale ? Float.MAX_VALUE : snapAllowance;
        // Axis independent threshold.
        if (dist < augmentedDetectionDistance / annotationView.getZoomScale()) {
            switch (activeHandle) {
                case TOP_LEFT:
                case TOP_RIGHT:
                    // Only the vertical edge is moved: it gets the offset that puts the dragged
                    // corner's y on the guide line at the corner's current x.
                    rect.top += (pseudoSlope * anchor2X + intercept) - anchor2Y;
                    break;
                case BOTTOM_RIGHT:
                case BOTTOM_LEFT:
                    rect.bottom += (pseudoSlope * anchor2X + intercept) - anchor2Y;
                    break;
                default:
                    return false;
            }
            // The edge result is not used; diagonal snapping reports success even when the edge
            // check clamps the rect.
            snapToEdges(activeHandle, resizeBounds, documentBoundingBox);
            return true;
        }
        return false;
    }

    /**
     * Ensures that the dragged handle does not go out of bounds, even if scaling
     * will otherwise occur. The handle that moves out of bounds snaps to the nearest
     * edge, but the other point does not.
     *
     * @return true if snapping occurred
     */
    private boolean snapToEdges(@NonNull AnnotationScaleHandles.ResizeHandle activeHandle, @NonNull ResizeBounds resizeBounds, @NonNull RectF documentBounds) {
        boolean didSnap = false;
        RectF startRect = resizeBounds.getStartRect();
        RectF rect = resizeBounds.getDeltaRect();
        switch (activeHandle) {
            case TOP_LEFT: {
                // For corner handles a corner that has crossed the top or bottom edge of the
                // document is moved back along its own diagonal to where that diagonal meets the
                // edge, which keeps the aspect ratio. Tests use top > bounds.top and bottom <
                // bounds.bottom, which assumes the document rect has y increasing upward.
                if (resizeBounds.getTop() > documentBounds.top) {
                    PointF leftIntersect = GeometryUtils.lineIntersection(resizeBounds.getLeft(), resizeBounds
                            .getTop(), resizeBounds.getRight(), resizeBounds.getBottom(), documentBounds.left, documentBounds.top, documentBounds.right, documentBounds.top);
                    didSnap = true;
                    // Rect holds deltas from the start rect, so the absolute intersection point is
                    // converted back by subtracting the start edge.
                    rect.top = leftIntersect.y - startRect.top;
                    rect.left = leftIntersect.x - startRect.left;
                }
            }
            break;
            case BOTTOM_RIGHT: {
                if (resizeBounds.getBottom() < documentBounds.bottom) {
                    PointF rightIntersect = GeometryUtils.lineIntersection(resizeBounds.getLeft(), resizeBounds
                            .getTop(), resizeBounds.getRight(), resizeBounds.getBottom(), documentBounds.left, documentBounds.bottom, documentBounds.right, documentBounds.bottom);
                    didSnap = true;
                    rect.bottom = rightIntersect.y - startRect.bottom;
                    rect.right = rightIntersect.x - startRect.right;
                }
            }
            break;
            case TOP_RIGHT: {
                if (resizeBounds.getTop() > documentBounds.top) {
                    PointF leftIntersect = GeometryUtils.lineIntersection(resizeBounds.getRight(), resizeBounds.getTop(), resizeBounds.getLeft(), resizeBounds.getBottom(), documentBounds.left, documentBounds.top, documentBounds.right, documentBounds.top);
                    didSnap = true;
                    rect.top = leftIntersect.y - startRect.top;
                    rect.right = leftIntersect.x - startRect.right;
                }
            }
            break;
            case BOTTOM_LEFT: {
                if (resizeBounds.getBottom() < documentBounds.bottom) {
                    PointF rightIntersect = GeometryUtils.lineIntersection(resizeBounds.getRight(), resizeBounds.getTop(), resizeBounds.getLeft(), resizeBounds.getBottom(), documentBounds.left, documentBounds.bottom, documentBounds.right, documentBounds.bottom);
                    didSnap = true;
                    rect.bottom = rightIntersect.y - startRect.bottom;
                    rect.left = rightIntersect.x - startRect.left;
                }
            }
            break;
            case CENTER_LEFT:
            case CENTER_RIGHT:
            case TOP_CENTER:
            case BOTTOM_CENTER: {
                // Edge handles clamp each side on its own to the document bounds, with no aspect
                // ratio to keep.
                if (resizeBounds.getTop() > documentBounds.top) {
                    rect.top = documentBounds.top - startRect.top;
                    didSnap = true;
                }
                if (resizeBounds.getBottom() < documentBounds.bottom) {
                    rect.bottom = documentBounds.bottom - startRect.bottom;
                    didSnap = true;
                }
                if (resizeBounds.getLeft() < documentBounds.left) {
                    rect.left = documentBounds.left - startRect.left;
                    didSnap = true;
                }
                if (resizeBounds.getRight() > documentBounds.right) {
                    rect.right = documentBounds.right - startRect.right;
                    didSnap = true;
                }
            }
            break;
            default:
                break;
        }
        return didSnap;

    }

    private @NonNull
    GuideType getGuideType(@Nullable AnnotationScaleHandles.ResizeHandle resizeHandle) {
        if (resizeHandle == null) {
            return GuideType.NONE;
        }
        switch (resizeHandle) {
            case TOP_LEFT:
            case BOTTOM_RIGHT:
                return GuideType.DIAGONAL_TOP_LEFT;
            case TOP_RIGHT:
            case BOTTOM_LEFT:
                return GuideType.DIAGONAL_TOP_RIGHT;
            case CENTER_LEFT:
            case CENTER_RIGHT:
                return GuideType.VERTICAL;
            case TOP_CENTER:
            case BOTTOM_CENTER:
                return GuideType.HORIZONTAL;
            default:
                return GuideType.NONE;
        }
    }
}
