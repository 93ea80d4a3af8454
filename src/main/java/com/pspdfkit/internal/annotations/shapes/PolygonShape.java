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

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.internal.utilities.RectUtils2;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

/**
 * Polygon shape definition that can work with several points.
 */
public class PolygonShape extends MultiPointShape {

    @NonNull
    private final Path path = new Path();
    @NonNull
    private final Path scaledPath = new Path();
    @NonNull
    private final Matrix scaleMatrix = new Matrix();
    @NonNull
    private final Rect clipBounds = new Rect();

    public PolygonShape() {
        this(Color.TRANSPARENT, Color.TRANSPARENT, 1, 1, BorderStylePreset.SOLID);
    }

    public PolygonShape(@ColorInt int color, @ColorInt int fillColor, float strokeWidth, @FloatRange float alpha, @NonNull BorderStylePreset borderStylePreset) {
        super(color, fillColor, strokeWidth, alpha, borderStylePreset);
    }

    @Override
    public void drawContent(@NonNull Canvas canvas, @NonNull Paint paint, @Nullable Paint fillPaint, float scale) {
        if (points.size() < 2) {
            return;
        }

        updatePath();
        // Every save and saveLayer below is undone by a single restoreToCount, so the layer never
        // leaks outside this call.
        int checkCount = canvas.save();
        // Transparent shapes draw into an offscreen layer so the CLEAR stroke in drawFilledPath
        // erases only this shape's fill, not the page below. The layer uses the clip bounds when
        // they are not empty and otherwise the whole canvas.
        if (isTransparent()) {
            if (canvas.getClipBounds(clipBounds)) {
                canvas.saveLayer(clipBounds.left, clipBounds.top,
                        clipBounds.right, clipBounds.bottom, null);
            } else {
                canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
            }
        }

        drawMeasurement(canvas, scale);

        // The order matters: the fill goes down first, and the stroke is drawn over it, with the
        // clear pass when transparent.
        drawFill(canvas, fillPaint, scale);

        drawPathWithScale(canvas, paint, fillPaint, scale);

        canvas.restoreToCount(checkCount);
    }

    private void drawPathWithScale(@NonNull Canvas canvas, @NonNull Paint paint, @Nullable Paint fillPaint, float scale) {
        if (!hasBorder()) {
            return;
        }

        if (scale != 1) {
            scaleMatrix.setScale(scale, scale);
            RectUtils2.transformPath(path, scaledPath, scaleMatrix);
            drawFilledPath(canvas, scaledPath, paint, fillPaint);
        } else {
            drawFilledPath(canvas, path, paint, fillPaint);
        }
    }

    private void drawFilledPath(@NonNull Canvas canvas, @NonNull Path path, @NonNull Paint paint, @Nullable Paint fillPaint) {
        // At least three points are needed to enclose an area; two points only draw a segment and
        // get no fill or clear pass.
        if (fillPaint != null && points.size() > 2) {
            // With transparency, clear the stroke area first so the stroke is not blended
            // with the fill underneath it.
            if (isTransparent()) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawPath(path, paint);

                // The transfer mode is reset so the paint passed in is left as it was for the
                // normal stroke and for later callers.
                paint.setXfermode(null);
            }
        }

        canvas.drawPath(path, paint);
    }

    private void drawFill(@NonNull Canvas canvas, @Nullable Paint fillPaint, float scale) {
        if (fillPaint != null && points.size() > 2) {
            if (scale != 1) {
                scaleMatrix.setScale(scale, scale);
                RectUtils2.transformPath(path, scaledPath, scaleMatrix);
                canvas.drawPath(scaledPath, fillPaint);
            } else {
                canvas.drawPath(path, fillPaint);
            }
        }
    }

    private void drawMeasurement(@NonNull Canvas canvas, float scale) {
        if (label != null && measurement != null && textPaint != null) {
            // Draw only when necessary.
            if (points.size() > 2 && (isFinished() || getState() == ShapeDrawable.DrawState.DONE)) {
                drawLabelAtTop(label, canvas, scale);
            } else {
                drawLabelAtTop("", canvas, scale);
            }
        }
    }

    private void drawLabelAtTop(@NonNull String text, @NonNull Canvas canvas, float scale) {
        // Find top most point for label positioning.
        PointF topPoint = points.get(0);
        // The label goes at the highest point, meaning the smallest y; ties are broken by the
        // smallest x.
        for (PointF point : points) {
            if (point.y < topPoint.y) {
                topPoint = point;
            } else if (point.y == topPoint.y) {
                if (point.x < topPoint.x) {
                    topPoint = point;
                }
            }
        }

        // Add offset from border and some more. The bigger the border width, the bigger the offset.
        float offset = computeTextOffset();
        float x = topPoint.x;
        float y = topPoint.y - offset;

        canvas.save();
        drawText(canvas, scale, text, x, y);
        canvas.restore();
    }

    private float computeTextOffset() {
        // The 14-unit margin plus the stroke width is rescaled so the gap stays the same size on
        // screen at any zoom.
        return MatrixUtils.rescaleValue(getStrokeWidth() + 14, transform, scale);
    }

    private void updatePath() {
        if (isCloudy()) {
            CloudyBorderPathFactory.createCloudyBorderPathForPolygon(points, scaledIntensity, path, isFinished());
            path.setFillType(Path.FillType.WINDING);
        } else {
            path.reset();
            path.moveTo(points.get(0).x, points.get(0).y);
            // The loop starts at 0, so the first lineTo goes back to the moveTo point and adds a
            // zero-length segment. The path is closed only when finished, so it stays open during
            // drawing.
            for (int i = 0; i < points.size(); i++) {
                path.lineTo(points.get(i).x, points.get(i).y);
            }

            if (isFinished()) {
                path.close();
            }
            // EVEN_ODD leaves self-intersecting regions unfilled. The cloudy outline uses WINDING
            // instead.
            path.setFillType(Path.FillType.EVEN_ODD);
        }
    }
}
