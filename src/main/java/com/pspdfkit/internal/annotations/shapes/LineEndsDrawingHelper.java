package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.LineEndType;

/**
 * Helper class containing methods used for drawing line ends.
 */
class LineEndsDrawingHelper {

    /**
     * Line end length is a linear function of the stroke width:
     * length = LINE_END_LENGTH_SLOPE * strokeWidth + LINE_END_LENGTH_CONSTANT_TERM.
     */

    /**
     * Slope of the linear function for the line end length.
     */
    public static final float LINE_END_LENGTH_SLOPE = 1.75f;

    /**
     * Constant term of the linear function for the line end length.
     */
    public static final float LINE_END_LENGTH_CONSTANT_TERM = 12.0f;

    public LineEndsDrawingHelper() {
    }

    /**
     * These types are drawn as strokes ending at the endpoint, so the line itself must reach the
     * full endpoint.
     */
    public static boolean lineEndNeedsFullLine(@NonNull final LineEndType lineEndType) {
        switch (lineEndType) {
            case NONE:
            case OPEN_ARROW:
            case BUTT:
            case SLASH:
                return true;
            default:
                return false;
        }
    }


    /**
     * These types form closed areas that are filled rather than only stroked.
     */
    public static boolean isLineEndFilled(@NonNull final LineEndType lineEndType) {
        switch (lineEndType) {
            case CLOSED_ARROW:
            case REVERSE_CLOSED_ARROW:
            case SQUARE:
            case CIRCLE:
            case DIAMOND:
                return true;
            default:
                return false;
        }
    }

    /**
     * Calculates the line end length as a linear function of the stroke width.
     *
     * @param start               Start point of the line.
     * @param stop                End point of the line. If it equals the start point, the length is 0.
     * @param strokeWidth         Stroke width of the line.
     * @param lineEndSizeSlope    Slope used in linear dependency function for calculating line end length.
     * @param lineEndSizeConstant A the offset of linear function for calculating line end length.
     * @return Length of line ending.
     */
    public static float getLineEndLength(@NonNull final PointF start, @NonNull final PointF stop, final float strokeWidth, final float lineEndSizeSlope, final float lineEndSizeConstant) {
        float lineEndLength = 0;
        // Coincident start and stop give length 0, so no line end is drawn for a degenerate line.
        if (!start.equals(stop)) {
            // With the default slope 1.75 and constant 12, a stroke width of 4 gives 1.75 * 4 + 12
            // = 19.
            lineEndLength = lineEndSizeSlope * strokeWidth + lineEndSizeConstant;
        }
        return lineEndLength;
    }

    @NonNull
    public static Path createLineEndPath(@NonNull final LineEndType lineEndType, final float strokeWidth, final float lineEndLength) {
        final Path path = new Path();
        // Helper matrix for translations.
        final Matrix matrix = new Matrix();


        final float halfStrokeWidth = strokeWidth * 0.5f;
        final float lineEndLengthHalf = lineEndLength * 0.5f;

        // Define an arrow like this "\/", with "/\" mirrored vertically and "|\" and "|/" mirrored horizontally.
        switch (lineEndType) {
            case OPEN_ARROW:
                path.moveTo(-lineEndLength, lineEndLengthHalf);
                // The tip sits half a stroke width past the origin so the arrow point covers the
                // round or butt end of the stroke.
                path.lineTo(halfStrokeWidth, 0.0f);
                path.lineTo(-lineEndLength, -lineEndLengthHalf);
                path.lineTo(halfStrokeWidth, 0.0f);
                path.close();
                break;
            case BUTT:
                path.moveTo(0.0f, lineEndLengthHalf);
                path.lineTo(0.0f, -lineEndLengthHalf);
                break;
            case SLASH:
                // Draw like this "//".
                path.moveTo(0.0f, -lineEndLengthHalf);
                path.lineTo(0.0f, lineEndLengthHalf);
                // The slash is rotated by 30 degrees before it is moved, since postTranslate
                // applies after the rotation.
                matrix.setRotate(30.0f);
                // First rotate, than translate.
                matrix.postTranslate(halfStrokeWidth, 0.0f);
                path.transform(matrix);
                break;
            case REVERSE_OPEN_ARROW:
                // Mirrored.
                path.moveTo(lineEndLength, lineEndLengthHalf);
                path.lineTo(halfStrokeWidth, 0.0f);
                path.lineTo(lineEndLength, -lineEndLengthHalf);
                path.lineTo(halfStrokeWidth, 0.0f);
                path.close();
                break;
            case REVERSE_CLOSED_ARROW:
                // Mirrored.
                path.moveTo(0.0f, 0.0f);
                path.lineTo(lineEndLength, lineEndLengthHalf);
                path.lineTo(lineEndLength, -lineEndLengthHalf);
                path.close();
                break;
            case CLOSED_ARROW:
                path.moveTo(-lineEndLength, lineEndLengthHalf);
                path.lineTo(halfStrokeWidth, 0.0f);
                path.lineTo(-lineEndLength, -lineEndLengthHalf);
                path.close();
                break;
            case SQUARE:
                // The square spans lineEndLength on each side, from x = -lineEndLength to 0 and
                // centered on the line vertically.
                RectF rect = new RectF(-lineEndLength, -lineEndLengthHalf, 0.0f, -lineEndLengthHalf + lineEndLength);
                path.moveTo(rect.left, rect.top);
                path.lineTo(rect.right, rect.top);
                path.lineTo(rect.right, rect.bottom);
                path.lineTo(rect.left, rect.bottom);
                path.close();
                break;
            case CIRCLE:
                rect = new RectF(-lineEndLength, -lineEndLengthHalf, 0.0f, -lineEndLengthHalf + lineEndLength);
                // Corner radii of half the width and height turn the square bounds into a full
                // circle.
                path.addRoundRect(rect, rect.width() / 2.0f, rect.height() / 2.0f, Path.Direction.CW);
                break;
            case DIAMOND:
                path.moveTo(-lineEndLength, 0.0f);
                path.lineTo(-lineEndLengthHalf, -lineEndLengthHalf + lineEndLength);
                path.lineTo(0.0f, 0.0f);
                path.lineTo(-lineEndLengthHalf, -lineEndLengthHalf);
                path.close();
                break;
            case NONE:
            default:
                // Intentionally left blank.
                break;
        }

        // Reverse arrows are built pointing back towards the origin from positive x, so shifting
        // them left by their length places them behind the endpoint like the other types.
        if (lineEndType == LineEndType.REVERSE_OPEN_ARROW || lineEndType == LineEndType.REVERSE_CLOSED_ARROW) {
            // Translate reverse arrows to the left.
            matrix.setTranslate(-lineEndLength, 0.0f);
            path.transform(matrix);
        }
        return path;
    }

    /**
     * Calculates the line end length using the default slope and constant term.
     *
     * @see LineEndsDrawingHelper#getLineEndLength(PointF, PointF, float, float, float) for more.
     */
    public static float getDefaultPdfLineEndLength(@NonNull final PointF start, @NonNull final PointF stop, final float strokeWidth) {
        return getLineEndLength(start, stop, strokeWidth, LineEndsDrawingHelper.LINE_END_LENGTH_SLOPE, LineEndsDrawingHelper.LINE_END_LENGTH_CONSTANT_TERM);
    }
}
