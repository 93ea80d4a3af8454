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

public class ShapeUtils {

    /**
     * Calculates the bounds of the line end at pointA.
     */
    @NonNull
    public static RectF computeBounds(@NonNull PointF pointA, @NonNull PointF pointB,
                                      @NonNull LineEndType lineEnd, float strokeWidth) {
        // The negated y difference turns y-down coordinates into a normal angle. Rotating by pi
        // minus that angle matches the direction used in computeLineEnd.
        double lineAngle = Math.atan2(pointA.y - pointB.y, pointB.x - pointA.x);
        Matrix mm = new Matrix();
        mm.setRotate((float) Math.toDegrees(Math.PI - lineAngle));
        mm.postTranslate(pointA.x, pointA.y);

        RectF bounds = new RectF();
        float lineEndSize = LineEndUtils.computeDefaultSize(pointA, pointB, strokeWidth);
        Path lineEndPath = LineEndUtils.createPath(lineEnd, strokeWidth, lineEndSize);
        // A NONE end gives an empty path, and the result is then an empty RectF at the origin.
        if (!lineEndPath.isEmpty()) {
            lineEndPath.transform(mm);
            lineEndPath.computeBounds(bounds, true);
            // Expand by half the diagonal of the stroke.
            float inc = (float) (-Math.sqrt(2) * (double) strokeWidth / 2.0);
            bounds.inset(inc, inc);
        }
        return bounds;
    }

    /**
     * This will calculate the appropriate width for the respective type and calculation for the width.
     */
    public static float computeWidth(@NonNull AnnotationType type, float borderWidth, float intensity) {
        // Any cloudy intensity above zero overrides the type rule. The width counts the border and
        // the cloud margin on both sides.
        if (intensity > 0) {
            return 2 * (borderWidth + CloudyBorderPathFactory.getArcRadius(intensity));
        }
        switch (type) {
            case POLYGON:
            case POLYLINE:
                // For polygons and polylines the larger of the two rules is 5 * borderWidth
                // whenever borderWidth is positive. For example, 2 gives max(2.83, 10) = 10.
                return Math.max((float) Math.sqrt(2) * borderWidth, 10 * borderWidth / 2f);
            case LINE:
                return (float) (borderWidth * Math.sqrt(2));
        }
        return borderWidth;
    }

    /**
     * Similar to computeWidth with type and border width, the cloudy intensity is determined automatically from the annotation.
     */
    public static float computeAnnotationWidth(@NonNull Annotation annotation) {
        return computeWidth(annotation.getType(), annotation.getBorderWidth(),
                annotation.getBorderEffect() == BorderEffect.CLOUDY ? annotation.getBorderEffectIntensity() : 0);
    }
}
