package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.measurements.MeasurementMode;
import com.pspdfkit.internal.utilities.DrawingUtils;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that represents a polyline.
 */
public class PolylineShape extends BaseLineShape {

    /** Full circle in radians, used for angle range checks. */
    private static final double FULL_CIRCLE_RADIANS = Math.PI * 2;

    // Path of the polyline and its scaled copy used for drawing.
    @NonNull protected final Path path = new Path();
    @NonNull private final Path scaledPath = new Path();

    // Angles of the first and last line segment, used for placing the measurement text.
    protected float firstLineAngle = 0.0f;
    protected float lastLineAngle = 0.0f;

    @NonNull private Pair<LineEndType, LineEndType> lineEnds;

    private final float lineLengthSlope = 1.75f;
    private float lineEndLengthConstantTerm = 12.0f;

    public PolylineShape(int pageIndex,
                         int color,
                         float lineWidth,
                         @FloatRange float borderEffectIntensity,
                         @NonNull BorderStylePreset borderStylePreset,
                         @NonNull Pair<LineEndType, LineEndType> lineEnds) {
        super(pageIndex, color, lineWidth, borderEffectIntensity, borderStylePreset);
        this.lineEnds = lineEnds;
    }

    @SuppressWarnings("WeakerAccess")
    public PolylineShape() {
        this(0, 0, 1.0f, 1.0f, BorderStylePreset.SOLID, Pair.create(LineEndType.NONE, LineEndType.NONE));
    }

    @NonNull
    public Pair<LineEndType, LineEndType> getLineEnds() {
        return lineEnds;
    }

    public void setLineEnds(@NonNull Pair<LineEndType, LineEndType> lineEnds) {
        this.lineEnds = lineEnds;
    }

    /**
     * @return Length of the line drawn for given line ending type.
     */
    private float getLineEndLength(@NonNull PointF first, @NonNull PointF last) {
        return LineEndsDrawingHelper.getLineEndLength(
                first, last, unscaledStrokeWidth, lineLengthSlope, lineEndLengthConstantTerm);
    }

    /**
     * @return Position where the line, filled or open figure of given type should be drawn.
     */
    private CalculatedLineEndValues calculateLineEndLocation(@NonNull LineEndType endType,
                                                             @NonNull PointF first, @NonNull PointF last) {
        CalculatedLineEndValues returnValues = new CalculatedLineEndValues();
        returnValues.x = first.x;
        returnValues.y = first.y;

        float x0 = first.x;
        float y0 = first.y;
        float x1 = last.x;
        float y1 = last.y;

        // With no line end the line starts exactly at the first point; only the angle is computed.
        if (endType == LineEndType.NONE) {
            returnValues.angle = (float)(FULL_CIRCLE_RADIANS / 2 - Math.atan2(y0 - y1, x1 - x0));
            return returnValues;
        }

        float ending = getLineEndLength(first, last);

        // A vertical or horizontal segment is nudged by 0.01 so the length below is never zero and
        // the direction stays defined.
        if (x0 == x1) {
            x1 += 0.01f;
        }
        if (y0 == y1) {
            y1 += 0.01f;
        }

        float l = (float)Math.sqrt(Math.pow(x1 - x0, 2) + Math.pow(y1 - y0, 2));
        // Floors the length at 1e-3 so the unit vector division cannot divide by zero even when
        // both points coincide.
        if (l <= 1e-3f) {
            l = 1e-3f;
        }

        // Direction of the line as a unit vector.
        float dx = (x1 - x0) / l;
        float dy = (y1 - y0) / l;

        // Y axis is reversed in view coordinates.
        returnValues.angle = (float)(FULL_CIRCLE_RADIANS / 2 - Math.atan2(y0 - y1, x1 - x0));

        // Line end types that need the full line keep the start at the input point; others pull
        // the start inward by the line end length so the stroke does not poke through the figure.
        if (LineEndsDrawingHelper.lineEndNeedsFullLine(endType)) {
            returnValues.x = first.x;
            returnValues.y = first.y;
        } else {
            returnValues.x = first.x + dx * ending;
            returnValues.y = first.y + dy * ending;
        }

        return returnValues;
    }

    private void drawLineEnd(@NonNull Canvas canvas,
                             @NonNull Paint strokePaint,
                             @Nullable Paint fillPaint,
                             float scale,
                             @NonNull LineEndType lineEndType,
                             @NonNull PointF position,
                             float lineEndLength,
                             float lineEndAngle) {
        // Needs at least one segment, since the line end is oriented along it.
        if (points.size() < 2) {
            return;
        }

        // Get the path for the given line ending type.
        Path lineEndPath = LineEndsDrawingHelper.createLineEndPath(lineEndType, unscaledStrokeWidth, lineEndLength);

        // Rotate the path in the correct position using matrix.
        Matrix lineEndMatrix = new Matrix();
        // Scale first, then rotate about the origin, then move to the point in scaled coordinates;
        // reordering would rotate around the wrong centre.
        lineEndMatrix.setScale(scale, scale);
        lineEndMatrix.postRotate((float)Math.toDegrees(lineEndAngle));
        lineEndMatrix.postTranslate(position.x * scale, position.y * scale);
        DrawingUtils.transformPath(lineEndPath, scaledPath, lineEndMatrix);

        // Disable dash effects and rounded corners for drawing line endings.
        PathEffect strokeDashEffect = strokePaint.getPathEffect();
        Paint.Cap strokeCap = strokePaint.getStrokeCap();
        strokePaint.setPathEffect(null);
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);

        // A fill colour of 0 is fully transparent, so the fill pass is skipped for it.
        if (fillPaint != null && LineEndsDrawingHelper.isLineEndFilled(lineEndType) && fillPaint.getColor() != 0) {
            // Draw path content.
            canvas.drawPath(scaledPath, fillPaint);
        }

        // Draw the path stroke.
        canvas.drawPath(scaledPath, strokePaint);

        // Restore corners rounding and dash effects on stroke.
        strokePaint.setPathEffect(strokeDashEffect);
        strokePaint.setStrokeCap(strokeCap);
    }

    @Override
    public void calculateDrawingParams() {
        super.calculateDrawingParams();
        // Keeps the constant part of the line end length at 12 PDF points whatever the current
        // zoom, expressed in unscaled view units.
        lineEndLengthConstantTerm = TransformationUtils.convertPdfSizeToViewSize(
                                            12.0f, pdfPointsToPageViewTransformation)
                                            / currentPageScale;
    }

    @Override
    public void drawInner(@NonNull final Canvas canvas, @NonNull final Paint strokePaint, @Nullable final Paint fillPaint, final float scale) {
        if (points.size() < 2) {
            return;
        }

        final PointF firstInPoint = points.get(0);
        final PointF firstOutPoint = points.get(1);
        // For two points these equal the first and second points, so the last end is oriented from
        // the last point back toward the first.
        final PointF secondToLastOutPoint = points.get(points.size() - 2);
        final PointF lastInPoint = points.get(points.size() - 1);

        final CalculatedLineEndValues firstLineEnd = calculateLineEndLocation(lineEnds.first, firstInPoint, firstOutPoint);
        // Set real angle of line ending for measurement calculation
        firstLineAngle = firstLineEnd.angle;

        final CalculatedLineEndValues lastLineEnd = calculateLineEndLocation(lineEnds.second, lastInPoint, secondToLastOutPoint);
        // Set real angle of line ending for measurement calculation
        lastLineAngle = lastLineEnd.angle;

        if (hasCloudyBorderEffect() == false) {
            // Draw a line.
            path.reset();
            path.moveTo(firstLineEnd.x, firstLineEnd.y);
            // Identity comparison is true only when the list holds exactly two points, since both
            // refer to the same element.
            if (firstOutPoint == lastInPoint) {
                // Polyline with only 2 points goes straight to the last line end.
                path.lineTo(lastLineEnd.x, lastLineEnd.y);
            } else {
                path.lineTo(firstOutPoint.x, firstOutPoint.y);
            }
            // Inner points between the first two and the last are added unchanged; only the outer
            // two ends are moved for line ends.
            if (points.size() > 3) {
                for (int i = 2; i < points.size() - 1; i++) {
                    path.lineTo(points.get(i).x, points.get(i).y);
                }
            }
            if (firstOutPoint != lastInPoint) {
                path.lineTo(lastLineEnd.x, lastLineEnd.y);
            }
        } else {
            final List<PointF> outerPoints = new ArrayList<>(points.size());
            outerPoints.add(new PointF(firstLineEnd.x, firstLineEnd.y));
            if (firstOutPoint == lastInPoint) {
                // Polyline with only 2 points goes straight to the last line end.
                outerPoints.add(new PointF(lastLineEnd.x, lastLineEnd.y));
            } else {
                outerPoints.add(new PointF(firstOutPoint.x, firstOutPoint.y));
            }
            // Inner points are added by reference, not copied.
            if (points.size() > 3) {
                for (int i = 2; i < points.size() - 1; i++) {
                    outerPoints.add(points.get(i));
                }
            }
            if (firstOutPoint != lastInPoint) {
                outerPoints.add(new PointF(lastLineEnd.x, lastLineEnd.y));
            }

            CloudyBorderPathFactory.createCloudyBorderPathForPolygon(outerPoints, unscaledBorderEffectIntensity, path, false);
        }

        // The unscaled path stays in page-view units so line end positions remain valid; only a
        // scaled copy is drawn.
        if (scale != 1.0f) {
            // If the scale is different than 1, we have to transform the path.
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            DrawingUtils.transformPath(path, scaledPath, matrix);

            canvas.drawPath(scaledPath, strokePaint);
        } else {
            canvas.drawPath(path, strokePaint);
        }

        // Drawn after the line and before the line ends; it uses the angles just stored above.
        drawMeasurementText(canvas, scale);

        // Draw line endings in appropriate location.
        if (lineEnds.first != LineEndType.NONE) {
            // Line ends are drawn at the original input points, not at the shortened path ends.
            final float firstLineEndLength = getLineEndLength(firstInPoint, firstOutPoint);
            drawLineEnd(canvas, strokePaint, fillPaint, scale, lineEnds.first, firstInPoint, firstLineEndLength, firstLineEnd.angle);
        }

        if (lineEnds.second != LineEndType.NONE) {
            final float secondLineEndLength = getLineEndLength(secondToLastOutPoint, lastInPoint);
            drawLineEnd(canvas, strokePaint, fillPaint, scale, lineEnds.second, lastInPoint, secondLineEndLength, lastLineEnd.angle);
        }
    }

    private void drawMeasurementText(@NonNull final Canvas canvas, final float scale) {
        final MeasurementProperties measurementProperties = this.measurementProperties;
        if (measurementProperties != null && measurementTextPaint != null && measurementDisplayText != null) {
            if (measurementProperties.getMode() == MeasurementMode.DISTANCE) {
                // Draw distance measurement text above the line.
                drawDistanceMeasurementText(measurementDisplayText, canvas, scale);
            } else {
                // Draw perimeter measurement text at the end point of the polyline.
                drawPerimeterMeasurementText(measurementDisplayText, canvas, scale);
            }
        }
    }

    private void drawDistanceMeasurementText(@NonNull String pdfMeasurementString,
                                             @NonNull Canvas canvas,
                                             float scale) {

        // We need to rotate canvas that it's horizontal to first segment of the line that we draw.
        final PointF firstPoint = points.get(0);
        final PointF lastPoint = points.get(1);

        // True when the first angle lies strictly between a quarter and three quarters of a
        // circle, meaning the text would be upside down without turning it by half a circle.
        boolean isVerticalLine = firstLineAngle < FULL_CIRCLE_RADIANS * 3 / 4 && firstLineAngle > FULL_CIRCLE_RADIANS / 4;

        double rotateRadians = firstLineAngle;
        if (isVerticalLine) {
            if (rotateRadians > FULL_CIRCLE_RADIANS / 2) {
                rotateRadians = rotateRadians - FULL_CIRCLE_RADIANS / 2;
            } else {
                rotateRadians = rotateRadians + FULL_CIRCLE_RADIANS / 2;
            }
        }
        final double rotateAngle = Math.toDegrees(rotateRadians);

        // Figure out the offset from the line and angle of this offset on unscaled canvas.
        final double offsetFromPoint = offsetFromLineToDrawMeasurementText(0.0f);
        // Perpendicular to the segment, so the text sits beside the line rather than on it.
        final double offsetAngle = rotateRadians - FULL_CIRCLE_RADIANS / 4;

        // Calculate measurement text location
        final double measurementPositionX = (firstPoint.x + lastPoint.x) / 2.0f + Math.cos(offsetAngle) * offsetFromPoint;
        final double measurementPositionY = (firstPoint.y + lastPoint.y) / 2.0f + Math.sin(offsetAngle) * offsetFromPoint;

        // Calculate position of center of measurement text after rotation of the canvas. Point in the middle of the line.
        final double measurementAngle = Math.atan2(measurementPositionY, measurementPositionX);
        final double rotatedLineCenterPoint = Math.sqrt(measurementPositionX * measurementPositionX + measurementPositionY * measurementPositionY);
        final double fixedPositionAngle = measurementAngle - rotateRadians;

        // Calculate location on the canvas in reference to center of rotation.
        final float fixedPositionX = (float)(Math.cos(fixedPositionAngle) * rotatedLineCenterPoint);
        final float fixedPositionY = (float)(Math.sin(fixedPositionAngle) * rotatedLineCenterPoint);

        // Rotate canvas and draw centered at unscaled canvas position.
        canvas.save();
        canvas.rotate((float)rotateAngle);
        drawMeasurementTextOnPosition(canvas, scale, pdfMeasurementString, fixedPositionX, fixedPositionY);
        canvas.restore();
    }

    private void drawPerimeterMeasurementText(@NonNull final String pdfMeasurementString, @NonNull final Canvas canvas, final float scale) {
        // Perimeter measurement is displayed at the end point of the polyline.
        final PointF lastPinPoint = points.get(points.size() - 1);

        // Place the text above the end point if the last segment points upwards, otherwise below it.
        float distance;
        // Angles between half and a full circle put the text above the end point with a negative
        // offset; otherwise it goes below, shifted down by one text size.
        if (lastLineAngle > FULL_CIRCLE_RADIANS / 2 && lastLineAngle < FULL_CIRCLE_RADIANS) {
            distance = -offsetFromLineToDrawMeasurementText(0.0f);
        } else {
            distance = offsetFromLineToDrawMeasurementText(-6.0f) + measurementTextPaint.getTextSize();
        }

        // Calculate location of the new point.
        final float pointXPosition = lastPinPoint.x;
        final float pointYPosition = lastPinPoint.y + distance;

        // Draw.
        canvas.save();
        drawMeasurementTextOnPosition(canvas, scale, pdfMeasurementString, pointXPosition, pointYPosition);
        canvas.restore();
    }

    /**
     * Calculates the offset for drawing the measurement text.
     */
    private float offsetFromLineToDrawMeasurementText(final float additionalOffset) {
        // Offset of 14 PDF points plus stroke width plus the extra amount, converted to unscaled
        // view units.
        return TransformationUtils.getUnscaledViewSizeFromPdfPoints(additionalOffset + 14.0f + getStrokeWidth(),
                pdfPointsToPageViewTransformation, currentPageScale);
    }

    /**
     * Values that return from calculate end location of a line.
     */
    public static class CalculatedLineEndValues {

        public float x = 0.0f, y = 0.0f, angle = 0.0f;

        private CalculatedLineEndValues() {
            // Do nothing.
        }
    }
}
