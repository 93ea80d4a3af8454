package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.LineEndType;

/**
 * Line-end geometry is built in a local frame with the tip at the origin and the line running
 * along the negative x axis; callers rotate and translate it into place.
 */
class LineEndUtils {
    /**
     * Filled ends get the fill paint drawn under their outline. Types not listed, such as
     * OPEN_ARROW or SLASH, are outline only.
     */
    public static boolean isFilled(@NonNull LineEndType lineEnd) {
        switch (lineEnd) {
            case CLOSED_ARROW:
            case REVERSE_CLOSED_ARROW:
            case DIAMOND:
            case SQUARE:
            case CIRCLE:
                return true;
        }

        return false;
    }

    /**
     * Open ends do not pull the visible line back from the end point. Types not listed here make
     * computeLineEnd shorten the line by the end size.
     */
    public static boolean isOpen(@NonNull LineEndType lineEnd) {
        switch (lineEnd) {
            case NONE:
            case OPEN_ARROW:
            case BUTT:
            case SLASH:
                return true;
        }

        return false;
    }

    public static float computeDefaultSize(@NonNull PointF pointA, @NonNull PointF pointB, float strokeWidth) {
        return computeSize(pointA, pointB, strokeWidth, 1.75f, 12.0f);
    }

    /**
     * Returns zero when both points are equal, so a zero-length line gets no visible end. For
     * example, stroke 2 with the default factor 1.75 and scale 12 gives 1.75 * 2 + 12 = 15.5.
     */
    public static float computeSize(@NonNull PointF pointA, @NonNull PointF pointB, float strokeWidth, float lineEndFactor, float scale) {
        if (pointA.equals(pointB)) {
            return 0.0f;
        }
        return (lineEndFactor * strokeWidth) + scale;
    }

    @NonNull
    public static Path createPath(@NonNull LineEndType lineEnd, float strokeWidth, float size) {
        Path path = new Path();
        Matrix matrix = new Matrix();
        // Arrow tips sit at halfStrokeWidth so that the stroke outline reaches the line's end
        // point.
        float halfStrokeWidth = strokeWidth * 0.5f;
        float halfSize = size * 0.5f;
        switch (lineEnd) {
            case NONE:
                // Nothing to do.
                break;
            case OPEN_ARROW:
                path.moveTo(-size, halfSize);
                path.lineTo(halfStrokeWidth, 0.0f);
                path.lineTo(-size, -halfSize);
                // Going back to the tip before closing keeps the open arrow as two strokes with no
                // back edge.
                path.lineTo(halfStrokeWidth, 0.0f);
                path.close();
                break;
            case CLOSED_ARROW:
                path.moveTo(-size, halfSize);
                path.lineTo(halfStrokeWidth, 0.0f);
                path.lineTo(-size, -halfSize);
                path.close();
                break;
            case BUTT:
                path.moveTo(0.0f, halfSize);
                path.lineTo(0.0f, -halfSize);
                break;
            case REVERSE_OPEN_ARROW:
                path.moveTo(size, halfSize);
                path.lineTo(halfStrokeWidth, 0.0f);
                path.lineTo(size, -halfSize);
                path.lineTo(halfStrokeWidth, 0.0f);
                path.close();
                break;
            case REVERSE_CLOSED_ARROW:
                path.moveTo(0.0f, 0.0f);
                path.lineTo(size, halfSize);
                path.lineTo(size, -halfSize);
                path.close();
                break;
            case SLASH:
                path.moveTo(0.0f, -halfSize);
                path.lineTo(0.0f, halfSize);
                // Rotate 30 degrees clockwise
                matrix.setRotate(30.0f);
                // The slash is rotated about its centre and then shifted by half the stroke,
                // matching the arrow tips.
                matrix.postTranslate(halfStrokeWidth, 0.0f);
                path.transform(matrix);
                break;
            case SQUARE: {
                // This square spans x from -size to 0 and is centred on the line, so a size of 10
                // gives y from -5 to 5.
                RectF sq = new RectF(-size, -halfSize, 0.0f, -halfSize + size);
                path.moveTo(sq.left, sq.top);
                path.lineTo(sq.right, sq.top);
                path.lineTo(sq.right, sq.bottom);
                path.lineTo(sq.left, sq.bottom);
                path.close();
                break;
            }
            case DIAMOND:
                path.moveTo(-size, 0.0f);
                path.lineTo(-halfSize, -halfSize + size);
                path.lineTo(0.0f, 0.0f);
                path.lineTo(-halfSize, -halfSize);
                path.close();
                break;
            case CIRCLE: {
                RectF circle = new RectF(-size, -halfSize, 0.0f, -halfSize + size);
                // A round rect with radii of half the width and half the height draws the square
                // box as a circle.
                path.addRoundRect(circle, circle.width() / 2.0f, circle.height() / 2.0f, Path.Direction.CW);
                break;
            }
        }

        // Reverse arrows are drawn with their tip at the origin pointing away. Shifting them by
        // -size moves the whole shape behind the end point.
        if (lineEnd == LineEndType.REVERSE_OPEN_ARROW || lineEnd == LineEndType.REVERSE_CLOSED_ARROW) {
            matrix.setTranslate(-size, 0.0f);
            path.transform(matrix);
        }

        return path;
    }
}
