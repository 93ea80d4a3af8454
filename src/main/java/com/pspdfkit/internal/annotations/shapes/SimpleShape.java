package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.annotations.shapes.helpers.RoundedRectPathFactory;
import com.pspdfkit.internal.utilities.DrawingUtils;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.utilities.measurements.MeasurementHelpersKt;
import com.pspdfkit.internal.utilities.measurements.MeasurementLabelValue;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.Arrays;

/**
 * Rectangle or ellipse shape drawn from a drag gesture. The rect is kept in unzoomed view
 * coordinates and is scaled by the current zoom only when drawn.
 */
public class SimpleShape extends BorderShape {

    /**
     * Minimum edge length in PDF points. During a drag it is converted to unscaled view size so
     * small drags still give a visible shape.
     */
    private static final float DEFAULT_MIN_PDF_SIZE = 32;

    public enum Type {
        SQUARE,
        CIRCLE
    }

    @NonNull private final RectF rect = new RectF();
    @NonNull private final Path path = new Path();
    @NonNull private final Path scaledPath = new Path();
    @NonNull private final Matrix pathTransformation = new Matrix();
    @NonNull private final RectF drawnRect = new RectF();
    @NonNull private final Type type;

    /**
     * -1 marks that no start point has been recorded yet. A real touch at exactly -1 would also be
     * treated as unset.
     */
    private float startX = -1;
    private float startY = -1;

    private boolean isValidShape = false;
    @NonNull private final Rect reuseRect = new Rect();
    private boolean measurementTextFitsInside = false;

    public SimpleShape(@NonNull Type type) {
        this(Color.TRANSPARENT, Color.TRANSPARENT, 1f, 1f, BorderStylePreset.SOLID, type);
    }

    public SimpleShape(
            @ColorInt int shapeColor,
            @ColorInt int fillColor,
            float strokeWidth,
            @FloatRange float alpha,
            @NonNull BorderStylePreset borderStylePreset,
            @NonNull Type type) {
        super(shapeColor, fillColor, strokeWidth, alpha, borderStylePreset);
        this.type = type;
    }

    /**
     * Sorting lets callers pass corners in any order. Any call marks the shape valid, even a
     * zero-size rect.
     */
    public void setRect(float left, float top, float right, float bottom) {
        rect.set(left, top, right, bottom);
        rect.sort();
        isValidShape = true;
    }

    public void setRect(@NonNull RectF rectF) {
        setRect(rectF.left, rectF.top, rectF.right, rectF.bottom);
    }

    @NonNull
    public RectF getRect() {
        return rect;
    }

    @NonNull
    public Type getType() {
        return type;
    }

    @Override
    public void addPoint(@NonNull PointF point, @NonNull Matrix viewToPdfMatrix, float currentZoom) {
        // The first point only anchors the drag. The rect is built from the second point onward.
        if (startX == -1 || startY == -1) {
            startX = point.x;
            startY = point.y;
        } else {
            // Enforce a minimum size while the shape is still smaller than it.
            float minPdfSize = TransformationUtils.convertPdfSizeToViewSize(DEFAULT_MIN_PDF_SIZE, viewToPdfMatrix) / currentZoom;
            float unscaledStrokeWidth = TransformationUtils.convertPdfSizeToViewSize(getStrokeWidth(), viewToPdfMatrix)
                    / currentZoom;
            // A cloudy border adds its arc radius to the stroke. The offset is doubled so the
            // minimum covers the stroke or cloud on both sides, and is never below minPdfSize.
            float offset = hasCloudyBorderEffect() ? unscaledStrokeWidth + CloudyBorderPathFactory.getArcRadius(unscaledBorderEffectIntensity) :
                    unscaledStrokeWidth;
            offset = Math.max(offset * 2, minPdfSize);
            // If either side is smaller than the minimum, a fixed-size rect of offset by offset is
            // placed once, in the drag direction. Later small moves leave it alone until the drag
            // grows past the minimum.
            if (Math.abs(point.x - startX) < offset || Math.abs(point.y - startY) < offset) {
                if (!isValidShape) {
                    // The direction is +1 or -1 along each axis. A zero delta counts as +1.
                    float xDirection = point.x >= startX ? 1f : -1f;
                    float yDirection = point.y >= startY ? 1f : -1f;
                    rect.set(startX, startY, startX + offset * xDirection, startY + offset * yDirection);
                    rect.sort();
                    isValidShape = true;
                }
            } else {
                rect.set(startX, startY, point.x, point.y);
                rect.sort();
                isValidShape = true;
            }
            // The label is recomputed on every move so the measurement follows the live drag.
            updateMeasurementValueText();
        }
    }

    @Override
    public boolean isShapeValid() {
        return isValidShape;
    }

    @Override
    public void drawInner(@NonNull final Canvas canvas, @NonNull Paint paint, @Nullable Paint fillPaint, final float currentZoom) {
        // Skip drawing not valid shapes.
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }

        // Rebuild the path to draw.
        path.reset();

        // Create the correct drawn rect.
        drawnRect.set(rect);
        // Insetting by half the stroke keeps the stroke inside rect. For example, a stroke of 4 on
        // a 100 by 100 rect draws the path at 2..98.
        drawnRect.inset(unscaledStrokeWidth / 2f, unscaledStrokeWidth / 2f);

        // Make sure we can always draw something.
        if (drawnRect.width() <= 0) {
            // A negative inset grows the rect. A width of -3 inset by -4 on each side becomes 5,
            // so something thin is always drawn.
            drawnRect.inset(drawnRect.width() - 1, 0);
        }
        if (drawnRect.height() <= 0) {
            drawnRect.inset(0, drawnRect.height() - 1);
        }

        // The insets above can invert edges, and the path factories expect left <= right and top
        // <= bottom.
        drawnRect.sort();

        // Update paths according to the type of the shape.
        switch (type) {
            case CIRCLE:
                if (hasCloudyBorderEffect()) {
                    CloudyBorderPathFactory.createCloudyBorderPathForEllipse(drawnRect, unscaledBorderEffectIntensity, path);
                } else {
                    // Corner radii of half the width and height turn the rounded rect into an
                    // ellipse.
                    RoundedRectPathFactory.createRoundedRectPath(drawnRect, drawnRect.width() / 2f, drawnRect.height() / 2f, path);
                }
                break;
            case SQUARE:
                if (hasCloudyBorderEffect()) {
                    CloudyBorderPathFactory.createCloudyBorderPathForRectangle(drawnRect, unscaledBorderEffectIntensity, path);
                } else {
                    RoundedRectPathFactory.createRoundedRectPath(drawnRect, 0, 0, path);
                }
                break;
            default:
                throw new IllegalStateException("Shape type is not implemented: " + type);
        }

        // restoreToCount after this call also pops the optional saveLayer below, so both saves end
        // together.
        final int saveCount = canvas.save();
        // If shape has any opacity (stroke or fill), save canvas layer.
        if (hasAlpha()) {
            // If we have a clip rect, it's faster to just draw the part that's visible, instead
            // of the whole thing.
            if (canvas.getClipBounds(reuseRect)) {
                // Drawing into an offscreen layer means the CLEAR pass in drawOutlinePath only
                // erases this shape's own fill, not the page beneath it.
                canvas.saveLayer(reuseRect.left, reuseRect.top, reuseRect.right, reuseRect.bottom, null);
            } else {
                // Otherwise, we have to save the whole canvas.
                canvas.saveLayer(0f, 0f, canvas.getWidth(), canvas.getHeight(), null);
            }
        }

        // Draw the shape.
        if (currentZoom != 1) {
            // The path is stored unzoomed. It is scaled into a separate path so the source path is
            // not changed by zoom.
            pathTransformation.setScale(currentZoom, currentZoom);
            DrawingUtils.transformPath(path, scaledPath, pathTransformation);
            if (fillPaint != null) {
                canvas.drawPath(scaledPath, fillPaint);
            }
            drawOutlinePath(canvas, scaledPath, paint, fillPaint);
        } else {
            // fillPaint is used as a flag here. It is set only when fill is necessary.
            if (fillPaint != null) {
                canvas.drawPath(path, fillPaint);
            }
            drawOutlinePath(canvas, path, paint, fillPaint);
        }

        // Restore the canvas.
        canvas.restoreToCount(saveCount);

        // Draw measurement text.
        drawMeasurementText(canvas, currentZoom);
    }

    private void drawOutlinePath(@NonNull final Canvas canvas, @NonNull final Path outlinePath, @NonNull final Paint paint,
            @Nullable final Paint fillPaint) {
        if (!hasBorder()) {
            return;
        }

        // The fill under the outline is cleared first, so a translucent stroke is not blended over
        // the fill and does not look darker where they overlap. This needs the layer saved in
        // drawInner.
        if (fillPaint != null && hasAlpha()) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(outlinePath, paint);
            paint.setXfermode(null);
        }

        canvas.drawPath(outlinePath, paint);
    }

    @Override
    public void updateMeasurementValueText() {
        // Without measurement settings or a positive page scale no label can be computed, and the
        // old text is kept.
        if (measurementProperties == null || currentPageScale <= 0) {
            return;
        }

        final MeasurementLabelValue measurementValue;
        switch (type) {
            case CIRCLE:
                // This divides out the page scale, leaving only the PDF-to-screen factor. Dividing
                // the view size by it gives PDF-unit width and height for the area.
                float currentPdfSizeToScreenSizeFactor = TransformationUtils
                        .getScaleXFromPdfTransformationMatrix(pdfPointsToPageViewTransformation) / currentPageScale;
                float width = rect.width() / currentPdfSizeToScreenSizeFactor;
                float height = rect.height() / currentPdfSizeToScreenSizeFactor;
                measurementValue = MeasurementHelpersKt.circleSizeToAreaLabelValue(measurementProperties, width, height);
                break;
            case SQUARE:
                measurementValue = MeasurementHelpersKt.viewPointsToMeasurementLabelValue(
                        measurementProperties,
                        currentPageScale,
                        Arrays.asList(
                                new PointF(rect.left, rect.top),
                                new PointF(rect.right, rect.top),
                                new PointF(rect.right, rect.bottom),
                                new PointF(rect.left, rect.bottom)),
                        pdfPointsToPageViewTransformation);
                break;
            default:
                measurementValue = null;
        }

        if (measurementValue != null) {
            measurementDisplayText = measurementValue.getLabel();
            measurementTextFitsInside = checkIfMeasurementValueFitsInsideShape();
        }
    }

    private void drawMeasurementText(@NonNull final Canvas canvas, float currentZoom) {
        if (measurementTextPaint == null || measurementProperties == null) {
            return;
        }

        if (measurementDisplayText != null) {
            if (measurementTextFitsInside) {
                drawMeasurementTextOnShape(measurementDisplayText, canvas, currentZoom);
            } else {
                // An empty string is drawn when the label does not fit, so no value shows on the
                // shape.
                drawMeasurementTextOnShape("", canvas, currentZoom);
            }
        }
    }

    private void drawMeasurementTextOnShape(@NonNull String text, @NonNull Canvas canvas, float currentZoom) {
        if (measurementTextPaint == null) {
            return;
        }

        float paddingInView = TransformationUtils.getUnscaledViewSizeFromPdfPoints(
                3f,
                pdfPointsToPageViewTransformation,
                currentPageScale);

        float textStartX = rect.centerX();
        // Adding half the text size to the centre y puts the baseline below the centre so the text
        // looks vertically centred. The padding of 3 PDF points lifts it slightly.
        float textStartY = rect.centerY() + measurementTextPaint.getTextSize() / 2f - paddingInView;

        canvas.save();
        if (currentZoom != 1) {
            // The text coordinates are unzoomed like the rect, so the canvas is scaled rather than
            // the points.
            Matrix zoomMatrix = new Matrix();
            zoomMatrix.setScale(currentZoom, currentZoom);
            canvas.concat(zoomMatrix);
        }
        canvas.drawText(text, textStartX, textStartY, measurementTextPaint);
        canvas.restore();
    }

    @Override
    public void setMeasurementValueText(@NonNull String text) {
        super.setMeasurementValueText(text);
        measurementTextFitsInside = checkIfMeasurementValueFitsInsideShape();
    }

    private boolean checkIfMeasurementValueFitsInsideShape() {
        if (measurementTextPaint == null || measurementDisplayText == null) {
            return false;
        }

        Rect textBounds = new Rect();
        measurementTextPaint.getTextBounds(measurementDisplayText, 0, measurementDisplayText.length(), textBounds);

        float paddingInView = TransformationUtils.getUnscaledViewSizeFromPdfPoints(
                7f,
                pdfPointsToPageViewTransformation,
                currentPageScale);
        // The padding of 7 PDF points and the stroke width are both counted on each side. The
        // label must fit strictly inside what is left on both axes.
        float totalPaddingInView = paddingInView * 2 + unscaledStrokeWidth * 2;

        float availableWidth = rect.width() - totalPaddingInView;
        float availableHeight = rect.height() - totalPaddingInView;

        return (availableWidth > textBounds.width() && availableHeight > textBounds.height());
    }
}
