package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.LineEndType;

public class ShapeAnnotationUtils {

    @NonNull
    public static RectF getLineEndBoundingBox(@NonNull PointF startPoint, @NonNull PointF endPoint, @NonNull LineEndType lineEndType, float strokeWidth) {
        // Y axis is reversed in screen coordinates, so it is flipped for atan2.
        double lineEndAngle = Math.atan2(startPoint.y - endPoint.y, endPoint.x - startPoint.x);

        // Transform the line ending path into the correct position on screen with translation and rotation.
        Matrix lineEndMatrix = new Matrix();
        // The rotation is in degrees, so pi minus the angle in radians is converted to degrees.
        lineEndMatrix.setRotate((float)Math.toDegrees(Math.PI - lineEndAngle));
        lineEndMatrix.postTranslate(startPoint.x, startPoint.y);

        RectF lineEndRect = new RectF();
        Path lineEndPath = LineEndsDrawingHelper.createLineEndPath(lineEndType, strokeWidth, LineEndsDrawingHelper.getDefaultPdfLineEndLength(startPoint, endPoint, strokeWidth));

        // Some line end types produce an empty path.
        if (!lineEndPath.isEmpty()) {
            lineEndPath.transform(lineEndMatrix);
            lineEndPath.computeBounds(lineEndRect, true);
            // Grows the box by half the stroke width times the square root of two, so rotated
            // stroke corners stay inside.
            lineEndRect.inset(-(float)(Math.sqrt(2.0d) * strokeWidth / 2), -(float)(Math.sqrt(2.0d) * strokeWidth / 2));
        }

        return lineEndRect;
    }

    public static float getLineWidthGrowForAnnotationBoundingBox(@NonNull final AnnotationType type, final float lineWidth, float cloudyIntensity) {
        // Cloudy borders draw arcs beyond the line, so the growth covers line width plus arc
        // radius on both sides.
        if (cloudyIntensity > 0) {
            final float arcRadius = CloudyBorderPathFactory.getArcRadius(cloudyIntensity);
            return (lineWidth + arcRadius) * 2;
        }

        switch (type) {
            case LINE:
                // Grows by diagonal for rectangular bounding box to make sure everything is handled correctly in any rotation.
                return (float)(Math.sqrt(2.0d) * lineWidth);
            case POLYLINE:
            case POLYGON:
                // Polylines and polygons may have line ends; the growth is at least five line
                // widths. With a width of 2 this gives max(2.83, 10) = 10.
                return Math.max((float)Math.sqrt(2.0d) * lineWidth, lineWidth * 10.0f / 2);
            default:
                return lineWidth;
        }
    }

    public static float getLineWidthGrowForAnnotationBoundingBox(@NonNull final Annotation annotation) {
        // Intensity counts only for the cloudy border effect; otherwise it is 0, which selects the
        // type-based growth.
        final float cloudyIntensity = annotation.getBorderEffect() == BorderEffect.CLOUDY ? annotation.getBorderEffectIntensity() : 0.0f;
        return getLineWidthGrowForAnnotationBoundingBox(annotation.getType(), annotation.getBorderWidth(), cloudyIntensity);
    }
}
