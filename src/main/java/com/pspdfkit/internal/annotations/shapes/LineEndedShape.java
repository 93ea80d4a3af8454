package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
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
import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.internal.utilities.RectUtils2;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.ArrayList;
import java.util.List;

/**
 * This shape allows the use of line ends.
 */
public class LineEndedShape extends MultiPointShape {

    @NonNull
    protected final Path path = new Path();
    @NonNull
    private final Path scaledPath = new Path();
    private final float lineEndFactor = 1.75f;
    /**
     * This starts at the default 12 and is replaced after each transform change, keeping line ends
     * a steady size on screen.
     */
    private float lineEndScale = 12.0f;
    protected float startAngle = 0.0f;
    protected float endAngle = 0.0f;

    @NonNull
    private Pair<LineEndType, LineEndType> lineEnds;

    public LineEndedShape() {
        this(Color.TRANSPARENT, Color.TRANSPARENT, 1, 1, BorderStylePreset.SOLID, Pair.create(LineEndType.NONE, LineEndType.NONE));
    }

    public LineEndedShape(int color, int fillColor, float strokeWidth, @FloatRange float alpha, @NonNull BorderStylePreset borderStylePreset, @NonNull Pair<LineEndType, LineEndType> lineEnds) {
        super(color, fillColor, strokeWidth, alpha, borderStylePreset);
        this.lineEnds = lineEnds;
    }

    @NonNull
    public Pair<LineEndType, LineEndType> getLineEnds() {
        return lineEnds;
    }

    public void setLineEnds(@NonNull Pair<LineEndType, LineEndType> lineEnds) {
        this.lineEnds = lineEnds;
    }

    @Override
    public void onTransformChanged() {
        super.onTransformChanged();
        // The end-size constant is mapped through the transform and divided by scale so that
        // drawing times scale later gives a zoom-independent size.
        lineEndScale = MatrixUtils.mapScale(12, transform) / scale;
    }

    private float computeEndSize(@NonNull PointF pointA, @NonNull PointF pointB) {
        return LineEndUtils.computeSize(pointA, pointB, getStrokeWidth(), lineEndFactor, lineEndScale);
    }

    /**
     * Returns where the visible line should stop at pointA and the angle pointing from pointB
     * toward pointA. pointB sets only the direction.
     */
    private LineEndPoint computeLineEnd(@NonNull LineEndType end, @NonNull PointF pointA, @NonNull PointF pointB) {
        LineEndPoint lep = new LineEndPoint();
        lep.pointX = pointA.x;
        lep.pointY = pointA.y;
        float cx = pointB.x;
        float cy = pointB.y;

        if (end == LineEndType.NONE) {
            lep.angle = (float) (Math.PI - Math.atan2(lep.pointY - cy, cx - lep.pointX));
            return lep;
        }

        float size = computeEndSize(pointA, pointB);

        // Nudging equal coordinates keeps dist and atan2 away from the exact axis and zero cases.
        // This means a vertical or horizontal line gets an angle very slightly off.
        if (lep.pointX == cx) {
            // Add small difference to get some arrow angle.
            cx += 0.01f;
        }
        if (lep.pointY == cy) {
            // Add small difference to get some arrow angle.
            cy += 0.01f;
        }

        // Distance between A and B.
        float dist = (float) Math.sqrt(Math.pow(cx - lep.pointX, 2) + Math.pow(cy - lep.pointY, 2));
        // The lower bound keeps the unit-vector division finite.
        dist = dist <= 0.001f ? 0.001f : dist;

        // Get unit vector between A and B.
        float ux = (cx - lep.pointX) / dist;
        float uy = (cy - lep.pointY) / dist;

        // The angle is measured in y-down screen coordinates and matches the rotation that
        // createPath output needs in drawLineEnd.
        lep.angle = (float) (Math.PI - Math.atan2(lep.pointY - cy, cx - lep.pointX));
        if (LineEndUtils.isOpen(end)) {
            // Open (line) -> the line-end point pointX and pointY is starting point.
            lep.pointX = pointA.x;
            lep.pointY = pointA.y;
        } else {
            // Otherwise -> the line-end point is moved along the line by the line-end size.
            lep.pointX = pointA.x + ux * size;
            lep.pointY = pointA.y + uy * size;
        }

        return lep;
    }

    @Override
    public void drawContent(@NonNull Canvas canvas, @NonNull Paint paint, @Nullable Paint fillPaint, float scale) {
        if (points.size() < 2) {
            return;
        }

        PointF pointA = points.get(0);
        PointF pointB = points.get(1);
        // dx and dy are the second-to-last and last points and set the direction of the end cap;
        // the names do not mean deltas.
        PointF dx = points.get(points.size() - 2);
        PointF dy = points.get(points.size() - 1);

        LineEndPoint startingPoint = computeLineEnd(lineEnds.first, pointA, pointB);
        startAngle = startingPoint.angle;

        // The end is computed from the last point back toward the one before it, so both ends
        // point outward.
        LineEndPoint endPoint = computeLineEnd(lineEnds.second, dy, dx);
        endAngle = endPoint.angle;

        if (!isCloudy()) {
            // Draw path.
            path.reset();
            path.moveTo(startingPoint.pointX, startingPoint.pointY);
            // Draw original line (maybe could be one point only).
            if (pointB == dy) {
                path.lineTo(endPoint.pointX, endPoint.pointY);
            } else {
                path.lineTo(pointB.x, pointB.y);
            }

            if (points.size() > 3) {
                for (int i = 2; i < points.size() - 1; i++) {
                    path.lineTo(points.get(i).x, points.get(i).y);
                }
            }

            if (pointB != dy) {
                path.lineTo(endPoint.pointX, endPoint.pointY);
            }

        } else {
            List<PointF> cloudyPoints = new ArrayList<>(points.size());
            cloudyPoints.add(new PointF(startingPoint.pointX, startingPoint.pointY));
            // Draw original line (maybe could be one point only).
            if (pointB == dy) {
                cloudyPoints.add(new PointF(endPoint.pointX, endPoint.pointY));
            } else {
                cloudyPoints.add(new PointF(pointB.x, pointB.y));
            }
            if (points.size() > 3) {
                for (int i = 2; i < points.size() - 1; i++) {
                    cloudyPoints.add(points.get(i));
                }
            }
            if (pointB != dy) {
                cloudyPoints.add(new PointF(endPoint.pointX, endPoint.pointY));
            }
            // A copy list is used because start and end are shortened and must not change the
            // stored points.
            CloudyBorderPathFactory.createCloudyBorderPathForPolygon(cloudyPoints, scaledIntensity, path, false);
        }

        if (scale != 1) {
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            RectUtils2.transformPath(path, scaledPath, matrix);
            canvas.drawPath(scaledPath, paint);
        } else {
            canvas.drawPath(path, paint);
        }

        drawMeasurement(canvas, scale);

        if (lineEnds.first != LineEndType.NONE) {
            // Caps are anchored at the original end points, not at the shortened ones.
            drawLineEnd(canvas, paint, fillPaint, scale, lineEnds.first, pointA, computeEndSize(pointA, pointB), startingPoint.angle);
        }

        if (lineEnds.second != LineEndType.NONE) {
            drawLineEnd(canvas, paint, fillPaint, scale, lineEnds.second, dy, computeEndSize(dx, dy), endPoint.angle);
        }
    }

    public static class LineEndPoint {
        public float pointX = 0.0f;
        public float pointY = 0.0f;
        public float angle = 0.0f;

        private LineEndPoint() {
            // Hidden constructor.
        }
    }

    private void drawLineEnd(@NonNull Canvas canvas, @NonNull Paint paint, @Nullable Paint fillPaint, float scale, @NonNull LineEndType lineEnd, @NonNull PointF center, float size, float angle) {
        if (points.size() < 2) {
            return;
        }

        Path lineEndPath = LineEndUtils.createPath(lineEnd, getStrokeWidth(), size);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Scale comes first, then the rotation about the local origin, and then the move to the
        // scaled end point. Changing this order moves the cap off the line.
        matrix.postRotate((float) Math.toDegrees(angle));
        matrix.postTranslate(center.x * scale, center.y * scale);

        RectUtils2.transformPath(lineEndPath, scaledPath, matrix);

        // The dash effect and cap are saved and cleared so line ends draw solid with square
        // corners, then restored for the caller's next use.
        PathEffect pathEffect = paint.getPathEffect();
        Paint.Cap cap = paint.getStrokeCap();

        paint.setPathEffect(null);
        paint.setStrokeCap(Paint.Cap.SQUARE);

        // A fill colour of 0 means fully transparent, so drawing the fill is skipped.
        if (fillPaint != null && LineEndUtils.isFilled(lineEnd) && fillPaint.getColor() != 0) {
            canvas.drawPath(scaledPath, fillPaint);
        }
        canvas.drawPath(scaledPath, paint);

        paint.setPathEffect(pathEffect);
        paint.setStrokeCap(cap);
    }

    private void drawMeasurement(@NonNull Canvas canvas, float scale) {
        if (measurement != null && textPaint != null && label != null) {
            // If distance measurement then use special design.
            if (measurement.getMode() == MeasurementMode.DISTANCE) {
                drawDistanceLabel(label, canvas, scale);
            } else {
                drawLabelAtEnd(label, canvas, scale);
            }
        }
    }

    private void drawDistanceLabel(@NonNull String text, @NonNull Canvas canvas, float scale) {
        PointF pointA = points.get(0);
        PointF pointB = points.get(1);

        // Angle of the line.
        double a = startAngle;
        // Flip it if upside down.
        if (a < Math.PI * 1.5 && a > Math.PI / 2) {
            if (a > Math.PI) {
                a -= Math.PI;
            } else {
                a += Math.PI;
            }
        }
        double ma = Math.toDegrees(a);

        double offset = computeLabelOffset(0);
        // Move label a bit from border line.
        double ar = a - (Math.PI * 0.5);
        double symX = (pointA.x + pointB.x) / 2 + Math.cos(ar) * offset;
        double symY = (pointA.y + pointB.y) / 2 + Math.sin(ar) * offset;

        // This rotates the label's anchor by -a into the rotated canvas frame, so that after
        // canvas.rotate the text lands at the offset midpoint.
        double s = Math.atan2(symY, symX);
        double l = Math.sqrt(symX * symX + symY * symY);
        float dx = (float) (Math.cos(s - a) * l);
        float dy = (float) (Math.sin(s - a) * l);

        canvas.save();
        canvas.rotate((float) ma);
        drawText(canvas, scale, text, dx, dy);
        canvas.restore();
    }

    private void drawLabelAtEnd(@NonNull String text, @NonNull Canvas canvas, float scale) {
        // Place the label at the last point.
        PointF pointLocation = points.get(points.size() - 1);

        double ma = endAngle;
        // When the end angle is between pi and 2pi the label is placed above the point, and
        // otherwise below it. Adding the text size in the below case moves the baseline clear of
        // the line.
        float offset = (ma > Math.PI && ma < 2 * Math.PI) ? -computeLabelOffset(0) : computeLabelOffset(-6) + textPaint.getTextSize();
        float x = pointLocation.x;
        float y = pointLocation.y + offset;

        canvas.save();
        drawText(canvas, scale, text, x, y);
        canvas.restore();
    }

    private float computeLabelOffset(float offsetChange) {
        return MatrixUtils.rescaleValue(offsetChange + 14 + getStrokeWidth(), transform, scale);
    }
}
