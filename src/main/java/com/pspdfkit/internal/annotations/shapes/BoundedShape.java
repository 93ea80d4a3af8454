package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Canvas;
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

import com.pspdfkit.internal.annotations.shapes.helpers.RoundRectPathBuilder;
import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.internal.utilities.RectUtils2;
import com.pspdfkit.internal.utilities.measurements.MeasurementLabelValue;
import com.pspdfkit.internal.utilities.measurements.MeasurementsKt;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.Arrays;

/**
 * A BoundedShape is a shape different than a path that draws itself along the bounds of a rectangle.
 */
public class BoundedShape extends BorderedShape {

    /**
     * A value of -1 means no start point yet; the first onMove() records it instead of sizing the
     * shape.
     */
    private float startX = -1;
    private float startY = -1;
    private boolean boundsSet = false;

    @NonNull private final ShapeType shapeType;

    @NonNull private final RectF shapeBounds = new RectF();
    @NonNull private final Path path = new Path();
    @NonNull private final Path scaledPath = new Path();
    @NonNull private final Matrix scaleMatrix = new Matrix();
    @NonNull private final RectF insetBounds = new RectF();
    @NonNull private final Rect clipBounds = new Rect();
    private boolean textFits = false;

    public enum ShapeType {
        SQUARE,
        CIRCLE
    }

    public BoundedShape(@NonNull final ShapeType shapeType) {
        // Defaults to a 1-wide solid border with color and fill color 0 and alpha 1.
        this(0, 0, 1, 1, BorderStylePreset.SOLID, shapeType);
    }

    public BoundedShape(@ColorInt final int color, @ColorInt final int fillColor, final float lineWidth, @FloatRange float alpha,
                        @NonNull final BorderStylePreset borderStylePreset,
                        @NonNull final ShapeType shapeType) {
        super(color, fillColor, lineWidth, alpha, borderStylePreset);

        this.shapeType = shapeType;
    }

    @Override
    public void onMeasurementChanged() {
        // Measuring needs a positive scale, since scale is used as a divisor in the calculation.
        if (measurement == null || scale <= 0) {
            return;
        }

        MeasurementLabelValue measurementLabelValue = null;

        switch (shapeType) {
            case SQUARE:
                measurementLabelValue = MeasurementsKt.calculateFromViewPoints(
                        measurement,
                        scale,
                        Arrays.asList(
                                new PointF(shapeBounds.left, shapeBounds.top),
                                new PointF(shapeBounds.right, shapeBounds.top),
                                new PointF(shapeBounds.right, shapeBounds.bottom),
                                new PointF(shapeBounds.left, shapeBounds.bottom)),
                        transform);
                break;
            case CIRCLE:
                // The transform's scale is factored out so the width and height passed on are in
                // unscaled units.
                final float circleScale = MatrixUtils.getScaleX(transform) / scale;
                final float width = shapeBounds.width() / circleScale;
                final float height = shapeBounds.height() / circleScale;
                measurementLabelValue = MeasurementsKt.calculateCircularArea(measurement, width, height);
                break;
        }

        if (measurementLabelValue != null) {
            label = measurementLabelValue.getLabel();
            // The new label can have a different width, so whether it fits is checked again.
            textFits = fitsText();
        }
    }

    public void setBounds(float l, float t, float r, float b) {
        shapeBounds.set(l, t, r, b);
        // Sorting keeps left not greater than right and top not greater than bottom whatever order
        // the corners come in.
        shapeBounds.sort();
        boundsSet = true;
    }

    public void setBounds(@NonNull final RectF rect) {
        setBounds(rect.left, rect.top, rect.right, rect.bottom);
    }

    @NonNull
    public ShapeType getShapeType() {
        return shapeType;
    }

    @NonNull
    public RectF getShapeBounds() {
        return shapeBounds;
    }

    @Override
    public void onMove(@NonNull final PointF point, @NonNull final Matrix transform, final float scale) {
        if (startX == -1 || startY == -1) {
            startX = point.x;
            startY = point.y;
        } else {
            // The shape needs to have a minimum size.
            final float minDistance = MatrixUtils.mapScale(32f, transform) / scale;
            float cloudyIntensityWidth = 0;
            if (isCloudy()) {
                cloudyIntensityWidth = CloudyBorderPathFactory.getArcRadius(scaledIntensity);
            }
            final float strokeWidth = MatrixUtils.mapScale(getStrokeWidth(), transform) / scale + cloudyIntensityWidth;
            final float delta = Math.max(strokeWidth * 2, minDistance);

            // Both axes must reach delta before the dragged rectangle is used as is.
            if (Math.abs(point.x - startX) >= delta && Math.abs(point.y - startY) >= delta) {
                // The shape has the minimum size.
                shapeBounds.set(startX, startY, point.x, point.y);
                shapeBounds.sort();
                boundsSet = true;
            } else if (!boundsSet) {
                // The shape doesn't have the minimum size yet, so extend it in the right direction
                // and keep the minimum size.
                final float xDirection = point.x >= startX ? 1f : -1f;
                final float yDirection = point.y >= startY ? 1f : -1f;

                shapeBounds.set(startX, startY, startX + delta * xDirection, startY
                        + delta * yDirection);
                shapeBounds.sort();
                boundsSet = true;
            }

            onMeasurementChanged();
        }
    }

    @Override
    public boolean isFinished() {
        return boundsSet;
    }

    @Override
    public void drawContent(@NonNull final Canvas canvas, @NonNull final Paint paint, @Nullable Paint backgroundPaint, final float previewScale) {
        if (shapeBounds.width() <= 0 || shapeBounds.height() <= 0) {
            return;
        }

        // Build the path.
        path.reset();

        insetBounds.set(shapeBounds);
        // Half the stroke is inset so the stroke is drawn inside shapeBounds rather than past
        // them.
        insetBounds.inset(scaledStrokeWidth / 2, scaledStrokeWidth / 2);

        // Make sure the path is valid (not empty) even if the annotation is rather small.
        if (insetBounds.width() <= 0) {
            // A negative inset by (width - 1) brings a collapsed axis back to 1 px, e.g. width -4
            // is inset by -5 and becomes 1.
            insetBounds.inset(insetBounds.width() - 1, 0);
        }
        if (insetBounds.height() <= 0) {
            insetBounds.inset(0, insetBounds.height() - 1);
        }

        insetBounds.sort();

        if (shapeType == ShapeType.CIRCLE) {
            if (isCloudy()) {
                CloudyBorderPathFactory.createCloudyBorderPathForEllipse(insetBounds, scaledIntensity, path);
            } else {
                RoundRectPathBuilder.roundRectPath(insetBounds, insetBounds.width() / 2, insetBounds.height() / 2, path);
            }
        } else if (shapeType == ShapeType.SQUARE) {
            if (isCloudy()) {
                CloudyBorderPathFactory.createCloudyBorderPathForRectangle(insetBounds, scaledIntensity, path);
            } else {
                RoundRectPathBuilder.roundRectPath(insetBounds, 0, 0, path);
            }
        } else {
            throw new IllegalStateException("Shape type is not implemented: " + shapeType);
        }

        // Save the canvas state.
        final int restoreCount = canvas.save();

        //  Set up a layer if the annotation is transparent.
        if (isTransparent()) {
            // Using the current clip keeps the offscreen layer no bigger than needed; the layer
            // makes alpha apply to the whole shape at once rather than to each overlapping stroke.
            if (canvas.getClipBounds(clipBounds)) {
                canvas.saveLayer(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom, null);
            } else {
                canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
            }
        }

        if (previewScale != 1) {
            // Set up the scaling matrix.
            scaleMatrix.setScale(previewScale, previewScale);

            // Scale the path.
            RectUtils2.transformPath(path, scaledPath, scaleMatrix);

            // Draw the background.
            if (backgroundPaint != null) {
                canvas.drawPath(scaledPath, backgroundPaint);
            }

            // Draw the path.
            drawPath(canvas, scaledPath, paint, backgroundPaint);
        } else {
            // Draw the background.
            if (backgroundPaint != null) {
                canvas.drawPath(path, backgroundPaint);
            }

            // Draw the path.
            drawPath(canvas, path, paint, backgroundPaint);
        }

        // This also restores any layer saved above, so everything is drawn to the canvas at that
        // point.
        canvas.restoreToCount(restoreCount);

        // The label is drawn after the restore, outside the transparency layer.
        drawContents(canvas, previewScale);
    }

    private void drawPath(@NonNull final Canvas canvas, @NonNull final Path path, @NonNull final Paint paint, @Nullable final Paint backgroundPaint) {
        if (!hasBorder()) {
            return;
        }

        if (backgroundPaint != null && isTransparent()) {
            // The stroke area is first cleared so the fill drawn earlier does not show through a
            // transparent stroke.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(path, paint);
            paint.setXfermode(null);
        }

        canvas.drawPath(path, paint);
    }

    private void drawContents(@NonNull final Canvas canvas, float previewScale) {
        if (textPaint == null || measurement == null || label == null) {
            return;
        }

        if (textFits) {
            drawLabel(label, canvas, previewScale);
        } else {
            // When the label does not fit, an empty string is drawn in its place.
            drawLabel("", canvas, previewScale);
        }
    }

    private void drawLabel(@NonNull String text, @NonNull Canvas canvas, float previewScale) {
        if (textPaint == null) {
            return;
        }

        final float offset = MatrixUtils.mapScale(3f, transform) / scale;
        float x = shapeBounds.centerX();
        // Half the text size is added to center the baseline roughly vertically, then shifted up
        // by a small page-scaled offset.
        float y = shapeBounds.centerY() + (textPaint.getTextSize() / 2) - offset;

        canvas.save();
        if (previewScale != 1f) {
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(previewScale, previewScale);
            canvas.concat(scaleMatrix);
        }
        canvas.drawText(text, x, y, textPaint);
        canvas.restore();
    }

    @Override
    public void setLabel(@NonNull String text) {
        super.setLabel(text);

        textFits = fitsText();
    }

    private boolean fitsText() {
        if (textPaint == null || label == null) {
            return false;
        }

        Rect textBounds = new Rect();
        textPaint.getTextBounds(label, 0, label.length(), textBounds);

        float textPadding = MatrixUtils.mapScale(7f, transform) / scale;
        float strokePadding = scaledStrokeWidth * 2;
        // The space needed is the padding on both sides plus twice the stroke width; the text must
        // fit strictly inside the shape in both directions.
        float spaceLeft = textPadding * 2 + strokePadding;

        return (shapeBounds.width() - spaceLeft > textBounds.width()
                && shapeBounds.height() - spaceLeft > textBounds.height());
    }
}
