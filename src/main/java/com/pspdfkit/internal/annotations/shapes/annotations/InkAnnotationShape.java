package com.pspdfkit.internal.annotations.shapes.annotations;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.internal.annotations.shapes.ErasableShape;
import com.pspdfkit.internal.annotations.shapes.InkShape;
import com.pspdfkit.internal.annotations.shapes.Shape;
import com.pspdfkit.internal.annotations.shapes.helpers.EraserHelper;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Ink drawing shape that supports erasing; records when drawing started and finished, and does not
 * create or apply annotations itself.
 */
public class InkAnnotationShape extends BaseAnnotationShape<InkShape> implements ErasableShape {

    private final long startDrawingTime;
    private long endDrawingTime;

    private final Matrix identityMatrix = new Matrix();
    /**
     * Hash of the last annotation lines converted into view coordinates; lets updateInkLines skip
     * reconversion when the lines are unchanged.
     */
    private int annotationLinesHashCode;

    public InkAnnotationShape() {
        super(new InkShape());
        startDrawingTime = System.currentTimeMillis();
    }

    public InkAnnotationShape(@ColorInt int color, @ColorInt int fillColor, @FloatRange float strokeWidth, @FloatRange float alpha) {
        super(new InkShape(color, fillColor, strokeWidth, alpha));
        startDrawingTime = System.currentTimeMillis();
    }

    @Override
    public boolean setAnnotation(@NonNull Annotation annotation, @NonNull Matrix pageToViewTransformation, float zoomScale, boolean forceUpdate) {
        // While the shape is dirty, the annotation is not read, so in-progress strokes are never
        // replaced by older annotation data.
        if (drawingShape.isDirty()) {
            // Don't overwrite a shape that has pending changes.
            return false;
        }

        if (annotation instanceof InkAnnotation) {
            boolean updated = updateInkLines((InkAnnotation) annotation, pageToViewTransformation, zoomScale);
            updated |= super.setAnnotation(annotation, pageToViewTransformation, zoomScale, forceUpdate);
            // Cleared only after both the lines and base properties were taken from the
            // annotation.
            drawingShape.clearDirty();
            return updated;
        } else {
            throw new IllegalArgumentException("setAnnotation is implemented only for InkAnnotations.");
        }
    }

    private boolean updateInkLines(@NonNull InkAnnotation annotation, @NonNull Matrix pageToViewTransformation, float zoomScale) {
        boolean updated = false;
        List<List<PointF>> annotationLines = Utilities.listOrEmpty(annotation.getLines());
        // Equal hashes are treated as unchanged lines, so two different line lists with the same
        // hash would skip the update.
        int annotationLinesHash = annotationLines.hashCode();
        if (annotationLinesHashCode != annotationLinesHash) {
            annotationLinesHashCode = annotationLinesHash;

            // Copy of the page transform scaled by 1 / zoomScale; at zoom 2 the scale is 0.5. The
            // caller's matrix is left unmodified.
            Matrix viewToPdfTransformation = new Matrix(pageToViewTransformation);
            final float postScale = 1f / zoomScale;
            viewToPdfTransformation.postScale(postScale, postScale);

            // Convert the annotation lines from PDF coordinates to view coordinates.
            List<List<PointF>> resultPath = new ArrayList<>(annotationLines.size());
            for (List<PointF> line : annotationLines) {
                List<PointF> lineInViewCoordinates = new ArrayList<>(line.size());
                for (PointF point : line) {
                    PointF viewPoint = new PointF();
                    TransformationUtils.convertPdfPointToViewPoint(point, viewPoint, viewToPdfTransformation);
                    lineInViewCoordinates.add(viewPoint);
                }
                resultPath.add(lineInViewCoordinates);
            }
            // Lines are set and the drawing marked DONE only when the converted path differs,
            // which also stamps the end drawing time.
            if (!getLines().equals(resultPath)) {
                updated = true;
                drawingShape.setLines(resultPath, pageToViewTransformation, zoomScale);
                setDrawingProgress(Shape.DrawingProgress.DONE);
            }
        }

        return updated;
    }

    @Override
    public boolean eraseAt(float viewX, float viewY, float viewEraseRadius) {
        List<List<PointF>> currentLines = drawingShape.getLines();
        final PointF eraseTouchPoint = new PointF(viewX, viewY);
        final List<List<PointF>> updatedLines = EraserHelper
            .eraseLines(currentLines, drawingShape.getStrokeWidth(), viewEraseRadius, eraseTouchPoint);
        if (!currentLines.equals(updatedLines)) {
            // Erased lines are already in view coordinates, so an identity transform at zoom 1
            // keeps them from being transformed again.
            drawingShape.setLines(updatedLines, identityMatrix, 1f);
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public Annotation createAnnotation(int pageIndex, @NonNull Matrix pageToViewTransformation, float zoomScale) {
        // Ink shapes never create annotations here and always return null.
        return null;
    }

    @Override
    public boolean applyToAnnotation(@NonNull Annotation annotation, @NonNull Matrix pageToViewTransformation, float zoomScale) {
        // Never applies changes and always reports no update.
        return false;
    }

    public long getStartDrawingTime() {
        return startDrawingTime;
    }

    public long getEndDrawingTime() {
        // Stays 0 until the drawing progress first reaches DONE.
        return endDrawingTime;
    }

    @Nullable
    public PointF getFirstPoint() {
        List<List<PointF>> lines = drawingShape.getLines();
        if (lines.isEmpty()) {
            return null;
        }

        List<PointF> firstLine = lines.get(0);
        if (firstLine.isEmpty()) {
            return null;
        }

        return firstLine.get(0);
    }

    @NonNull
    public List<List<PointF>> getLines() {
        return drawingShape.getLines();
    }

    @NonNull
    public List<List<PointF>> getLinesInPdfCoordinates(@NonNull Matrix pageToViewTransformation, float zoomScale) {
        final List<List<PointF>> lines = drawingShape.getLines();
        final List<List<PointF>> linesInPdfCoordinates = new ArrayList<>(lines.size());
        for (List<PointF> line : lines) {
            final List<PointF> linePointsInPdf = new ArrayList<>();
            for (PointF point : line) {
                linePointsInPdf.add(new PointF(point.x * zoomScale, point.y * zoomScale));
            }
            TransformationUtils.convertViewPointsToPdfPoints(linePointsInPdf, pageToViewTransformation);
            linesInPdfCoordinates.add(linePointsInPdf);
        }
        return linesInPdfCoordinates;
    }

    public int getColor() {
        return drawingShape.getColor();
    }

    public int getFillColor() {
        return drawingShape.getFillColor();
    }

    public float getBorderWidth() {
        return drawingShape.getStrokeWidth();
    }

    public float getAlpha() {
        return drawingShape.getStrokeAlpha();
    }

    public boolean isDirty() {
        return drawingShape.isDirty();
    }

    @Override
    public void setDrawingProgress(@NonNull Shape.DrawingProgress drawingProgress) {
        super.setDrawingProgress(drawingProgress);
        if (drawingProgress == Shape.DrawingProgress.DONE) {
            // Overwritten each time DONE is set, so it reflects the latest completion.
            endDrawingTime = System.currentTimeMillis();
        }
    }
}
