package com.pspdfkit.internal.annotations.shapes.annotations;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.internal.annotations.shapes.HitTester;
import com.pspdfkit.internal.annotations.shapes.InkShape;
import com.pspdfkit.internal.annotations.shapes.ShapeDrawable;
import com.pspdfkit.internal.annotations.shapes.helpers.LineEraser;
import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.internal.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Specialized version of {@link DrawingShapeAnnotation} class for creating ink annotations.
 */
public class InkShapeAnnotation extends DrawingShapeAnnotation<InkShape> implements HitTester {

    /**
     * Scratch matrix for eraser writes, never modified here, so strokes erased in hitTest are
     * stored with an identity transform at zoom 1.
     */
    private final Matrix transformMatrix = new Matrix();
    private final long   creationTime    = System.currentTimeMillis();
    /**
     * Hash of the last annotation line list applied; it starts at 0, so an annotation whose line
     * list hashes to 0 is treated as unchanged on the first sync.
     */
    private       int    linesHash       = 0;
    /**
     * Stays 0 until the first transition to DONE through setState.
     */
    private       long   lastEditTime;

    public InkShapeAnnotation() {
        super(new InkShape());
    }

    public InkShapeAnnotation(@ColorInt int color, @ColorInt int fillColor, @FloatRange float opacity, @FloatRange float lineWidth) {
        super(new InkShape(color, fillColor, opacity, lineWidth));
    }

    public float getOpacity() {
        return shape.getOpacity();
    }

    public float getStrokeWidth() {
        return shape.getStrokeWidth();
    }

    public int getColor() {
        return shape.getColor();
    }

    public long getLastEditTime() {
        return lastEditTime;
    }

    public int getFillColor() {
        return shape.getFillColor();
    }

    /**
     * Gets the first point of the first line of the ink annotation.
     * Returns null if there are no lines or the first line is empty.
     */
    @Nullable
    public PointF getFirstPoint() {
        final List<List<PointF>> lines = shape.getStrokes();
        if (lines.isEmpty()) {
            return null;
        }
        final List<PointF> firstLine = lines.get(0);
        if (firstLine.isEmpty()) {
            return null;
        }
        return firstLine.get(0);
    }

    /**
     * Returns list of lines of the ink annotation.
     */
    @NonNull
    public List<List<PointF>> getLines() {
        return shape.getStrokes();
    }

    public long getCreationTime() {
        return creationTime;
    }

    /**
     * Checks whether the shape is still being drawn.
     *
     * @return If the drawing is in progress.
     */
    public boolean isDrawing() {
        return shape.isDrawing();
    }

    @Nullable
    @Override
    public Annotation createAnnotation(int pageIndex, @NonNull Matrix currentTransformationMatrix,
                                       float zoomLevel) {
        // Ink annotations are never created from this shape; this override always returns null.
        return null;
    }

    @Override
    public boolean writeToAnnotation(@NonNull Annotation annotation, @NonNull Matrix currentTransformationMatrix,
                                     float zoomLevel) {
        // Writing back is a no-op here and always reports no change.
        return false;
    }

    @Override
    public boolean updateFromAnnotation(@NonNull Annotation annotation, @NonNull Matrix currentTransformationMatrix,
                                        float zoomLevel, boolean wasReset) {
        // While drawing, the in-memory strokes are newer than the annotation, so syncing is
        // skipped and endDrawing is not called.
        if (shape.isDrawing()) {
            // If we are currently drawing, return early so we don't overwrite the in memory lines.
            return false;
        }
        if (!(annotation instanceof InkAnnotation)) {
            throw new IllegalArgumentException("setAnnotation is implemented only for InkAnnotations.");
        }

        // Lines are applied before the base sync, and both run even if the first reports a change,
        // because the result is combined with a non-short-circuit OR.
        boolean updated = setLinesFromAnnotation((InkAnnotation) annotation, currentTransformationMatrix, zoomLevel);
        updated |= super.updateFromAnnotation(annotation, currentTransformationMatrix, zoomLevel, wasReset);

        // Called on every non-drawing sync, so a shape loaded from an annotation always ends up in
        // the finished state.
        shape.endDrawing();
        return updated;
    }

    private boolean setLinesFromAnnotation(@NonNull InkAnnotation annotation, @NonNull Matrix currentTransformationMatrix,
                                           float zoomLevel) {
        // Avoid storing and applying the lines again if they did not change.
        final List<List<PointF>> annotationLines = Utilities.orEmpty(annotation.getLines());
        // The hash of the PDF-space lines is compared before any mapping, so an unchanged
        // annotation costs one hash and no point transforms.
        final int annotationLinesHash = annotationLines.hashCode();
        if (this.linesHash == annotationLinesHash) {
            return false;
        }
        // The hash is stored even if the mapped lines later compare equal, so the same input is
        // not mapped twice.
        this.linesHash = annotationLinesHash;

        // Inverts getScaledLines: that method scales by zoom and then inverts the page matrix, so
        // this applies the matrix and then divides by zoom. For example, at zoom 2 a mapped point
        // at 100 ends up at 50.
        Matrix reverseMatrix = new Matrix(currentTransformationMatrix);
        final float inverse = 1.0f / zoomLevel;
        reverseMatrix.postScale(inverse, inverse);
        List<List<PointF>> tempLines = new ArrayList<>(annotationLines.size());
        for (List<PointF> line : annotationLines) {
            List<PointF> newLocalLine = new ArrayList<>(line.size());
            for (PointF p : line) {
                PointF mappedPoint = new PointF();
                MatrixUtils.mapPointTo(p, mappedPoint, reverseMatrix);
                newLocalLine.add(mappedPoint);
            }
            tempLines.add(newLocalLine);
        }
        // If the new lines are different than the old ones - set them.
        if (!getLines().equals(tempLines)) {
            shape.setStrokes(tempLines, currentTransformationMatrix, zoomLevel);
            setState(ShapeDrawable.DrawState.DONE);
            return true;
        }
        return false;
    }

    // Implement HitTester to allow deleting individual strokes.
    @Override
    public boolean hitTest(float ux, float uy, float threshold) {
        // The touch point is sent to the eraser as a single-point erase path.
        PointF[] linesToErase = new PointF[] {new PointF(ux, uy) };
        List<List<PointF>> strokes = shape.getStrokes();

        List<List<PointF>> erasedLines =
                LineEraser.eraseLines(strokes, shape.getStrokeWidth(), threshold, linesToErase);
        // Stroke-list equality decides whether anything was erased; the method returns true only
        // in that case.
        boolean haveUpdatedLines = !strokes.equals(erasedLines);
        if (haveUpdatedLines) {
            // Erased lines are already in local coordinates, so the identity matrix and zoom 1 are
            // passed.
            shape.setStrokes(erasedLines, transformMatrix, 1.f);
        }
        return haveUpdatedLines;
    }

    @NonNull
    public List<List<PointF>> getScaledLines(@NonNull Matrix currentTransformationMatrix, float zoomLevel) {
        List<List<PointF>> strokes = shape.getStrokes();
        List<List<PointF>> scaled = new ArrayList<>(strokes.size());
        for (List<PointF> l : strokes) {
            // Scale by zoom level.
            List<PointF> newStroke = new ArrayList<>();
            for (PointF p : l) {
                newStroke.add(new PointF(p.x * zoomLevel, p.y * zoomLevel));
            }
            MatrixUtils.invertMapPoints(newStroke, currentTransformationMatrix);
            scaled.add(newStroke);
        }
        return scaled;
    }

    @Override
    public void setState(@NonNull ShapeDrawable.DrawState newState) {
        super.setState(newState);

        if (newState == ShapeDrawable.DrawState.DONE) {
            // Every finish of a draw, load or sync that reaches DONE refreshes the edit time.
            lastEditTime = System.currentTimeMillis();
        }
    }
}
