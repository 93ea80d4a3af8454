package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.internal.utilities.RectUtils2;
import com.pspdfkit.utils.PdfUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Freehand ink made of several strokes, rendered through one cached spline path.
 */
public final class InkShape extends BaseShape {
    /** List of strokes contained in this annotation. Each stroke is a list of points. */
    @NonNull
    private final List<List<PointF>> strokes = new ArrayList<>();

    /** Scaled and transformed ink path. */
    private final Path scaledPath = new Path();
    /** Matrix used for scaling of strokes. */
    private final Matrix scaleMatrix = new Matrix();

    /** List of points from which the stroke is composed. */
    @NonNull
    private List<PointF> currentStroke = new ArrayList<>(500);

    /**
     * Path containing all points of the strokes.<br /> This path is used to draw the shape on the canvas in a single draw call.
     */
    private final Path strokePath = new Path();

    private boolean drawing;

    // region Constructors

    public InkShape() {
        // Default ink uses a transparent color, no fill, and width and opacity of 1.
        this(Color.TRANSPARENT, Color.TRANSPARENT, 1f, 1f);
    }

    public void setStrokes(@NonNull final List<List<PointF>> strokes, @NonNull final Matrix transform, float scale) {
        this.strokes.clear();
        this.drawing = true;
        // The path is rebuilt from scratch, and single-point strokes are drawn as dots in
        // drawContent instead.
        this.strokePath.reset();

        // Stroke lists are shared, not copied. A fresh currentStroke is appended after them so
        // further drawing stays in strokes.
        this.strokes.addAll(strokes);
        this.currentStroke = new ArrayList<>(500);
        this.strokes.add(currentStroke);

        for (List<PointF> stroke : strokes) {
            if (stroke.size() < 2) {
                // Only strokes with at least two points are added to the path.
                continue;
            }

            SplinePathBuilder.appendSpline(strokePath, stroke);
        }
    }

    public void endDrawing() {
        this.drawing = false;
    }

    @NonNull
    public List<List<PointF>> getStrokes() {
        return strokes;
    }

    public boolean isDrawing() {
        return drawing;
    }

    public InkShape(@ColorInt int color, @ColorInt int fillColor, @FloatRange float strokeWidth, @FloatRange float fillOpacity) {
        super(color, fillColor, strokeWidth, fillOpacity);

        // Construct a single stroke.
        strokes.add(currentStroke);
    }

    // endregion

    @Override
    public void onMove(@NonNull PointF point, @NonNull Matrix transform, float scale) {
        drawing = true;
        if (currentStroke.isEmpty()) {
            strokePath.moveTo(point.x, point.y);
            currentStroke.add(point);
        } else {
            // Use the touch move action to build up the ink path.
            PointF prev = currentStroke.get(currentStroke.size() - 1);
            currentStroke.add(point);

            // Append the spline of the current stroke to the path.
            SplinePathBuilder.appendSpline(strokePath, currentStroke);
        }
    }

    @Override
    public boolean isFinished() {
        // Only the current stroke is checked, not strokes set through setStrokes.
        return !currentStroke.isEmpty();
    }

    // region Drawing helpers

    @Override
    public void applyPaint(@NonNull Paint strokePaint, @Nullable Paint fillPaint, float scale) {
        super.applyPaint(strokePaint, fillPaint, scale);

        strokePaint.setStyle(Paint.Style.STROKE);
        // Round joins and caps override the base paint for smooth freehand lines.
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        // Ink strokes are drawn without a path effect.
        strokePaint.setPathEffect(null);
    }

    @Override
    public void drawContent(
        @NonNull final Canvas canvas,
        @NonNull final Paint strokePaint,
        @Nullable final Paint fillPaint,
        final float scale) {
        if (fillPaint != null && getFillColor() != Color.TRANSPARENT) {
            // Fill covers the strokes' bounding box widened by the stroke width, not the inked
            // area.
            RectF boundingBox = PdfUtils.boundingBoxFromLines(this.strokes, strokePaint.getStrokeWidth());
            if (scale != 1.f) {
                scaleMatrix.setScale(scale, scale);
                MatrixUtils.mapRectNormalized(boundingBox, scaleMatrix);
            }
            canvas.drawRect(boundingBox, fillPaint);
        }

        // Draw points.
        for (List<PointF> stroke : this.strokes) {
            if (stroke.size() == 1) {
                final PointF point = stroke.get(0);
                // Single-point strokes would be invisible in the path, so they are drawn as
                // points.
                canvas.drawPoint(point.x * scale, point.y * scale, strokePaint);
            }
        }

        // Draw strokes.
        if (!strokePath.isEmpty()) {
            if (scale == 1.f) {
                canvas.drawPath(strokePath, strokePaint);
            } else {
                scaleMatrix.setScale(scale, scale);
                // Scales into a reusable path so the cached strokePath keeps unscaled coordinates.
                RectUtils2.transformPath(strokePath, scaledPath, scaleMatrix);
                canvas.drawPath(scaledPath, strokePaint);
            }
        }
    }

    // endregion
}
