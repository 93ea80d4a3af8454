package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties;

/**
 * Common state for drawable shapes: draw state, colors, opacities, the current transform and
 * scale, and an optional measurement label.
 */
public abstract class BaseShape implements ShapeDrawable {
    @NonNull
    private DrawState state = DrawState.IN_PROGRESS;

    /**
     * The scale for which we are currently drawing.
     */
    protected float scale = -1.0f;

    /**
     * Current transform applied to the shape.
     */
    @NonNull
    protected Matrix transform = new Matrix();
    /**
     * Guards the first hitTest so the transform is applied even when it equals the default
     * identity matrix.
     */
    private boolean transformSet = false;

    /**
     * If set, we need to draw a text label associated with the annotation.
     */
    @Nullable
    protected Paint textPaint = null;

    /**
     * The measurement properties and scale ratio for the shape's measurements.
     */
    @Nullable
    protected MeasurementProperties measurement = null;

    /**
     * Whether the text should be visible while drawing.
     */
    private boolean textVisible = true;

    @ColorInt
    private int color;
    @ColorInt
    private int fillColor;
    @FloatRange
    private float fillOpacity;
    @FloatRange
    private float opacity;

    /**
     * The base stroke width. It is mapped through the current transform when drawing.
     */
    @FloatRange
    private float strokeWidth;

    /** The optional label is a text string currently used to display measurement values. */
    @Nullable
    protected String label = null;

    public BaseShape(@ColorInt int color, @ColorInt int fillColor, @FloatRange float strokeWidth, @FloatRange float fillOpacity) {
        this.color = color;
        this.fillColor = fillColor;
        // Stroke opacity starts equal to fillOpacity; no separate constructor argument exists.
        this.opacity = fillOpacity;
        this.fillOpacity = fillOpacity;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public void setState(@NonNull DrawState state) {
        this.state = state;
    }

    @Override
    @NonNull
    public DrawState getState() {
        return state;
    }

    @NonNull
    public static Paint createFillPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    @NonNull
    public static Paint createStrokePaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    // region Rendering

    /**
     * Draws preview of this shape. Also see {@link #drawHandle(Canvas, Paint, Paint)}.
     */
    @Override
    public final void drawPreview(@NonNull Canvas canvas, @NonNull Paint strokePaint, @Nullable Paint fillPaint) {
        if (!isDrawable()) {
            return;
        }

        // Preview bakes the scale into the stroke width and draws geometry at scale 1.
        applyPaint(strokePaint, fillPaint, scale);
        drawContent(canvas, strokePaint, fillPaint, 1.f);
    }

    /**
     * Draw the handle of this shape.
     * A handle is the version of the shape that is drawn when a user uses a handle to manipulate a shape.
     */
    @Override
    public final void drawHandle(@NonNull Canvas canvas, @NonNull Paint strokePaint, @Nullable Paint fillPaint) {
        if (!isDrawable()) {
            return;
        }

        // Handle drawing keeps the unscaled stroke width and instead scales the geometry.
        applyPaint(strokePaint, fillPaint, 1.f);
        drawContent(canvas, strokePaint, fillPaint, scale);
    }

    /**
     * Callback whenever the transform has changed.
     */
    public void onTransformChanged() {}

    /**
     * Specific shapes can override this method to check if the current set of points already describes a shape that has the correct dimension (rectangle:
     * width > 0, height > 0; Path: at least two points; ...)
     */
    public boolean isDrawable() {
        return true;
    }

    /**
     * Draw content of the shape.
     *
     * @param scale factor applied to the drawn geometry.
     */
    public abstract void drawContent(
        @NonNull final Canvas canvas,
        @NonNull final Paint strokePaint,
        @Nullable final Paint fillPaint,
        final float scale);

    // endregion

    // region Properties

    @ColorInt
    public int getColor() {
        return color;
    }

    public boolean isTransparent() {
        // Any opacity below 1 on stroke or fill counts as transparent.
        return opacity < 1.0f || fillOpacity < 1.0f;
    }

    @FloatRange
    public float getOpacity() {
        return opacity;
    }

    @FloatRange
    public float getFillOpacity() {
        return fillOpacity;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @ColorInt
    public int getFillColor() {
        return fillColor;
    }

    /**
     * Callback if {@link #measurement} changes. This will trigger a label update.
     */
    public void onMeasurementChanged() {}

    @Nullable
    public MeasurementProperties getMeasurement() {
        return measurement;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public void setStrokeWidth(float strokeWidth) {
        // The onTransformChanged callback only runs when the width really changes, so subclasses
        // can recompute derived widths.
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            onTransformChanged();
        }
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFillColor(@ColorInt int fillColor) {
        this.fillColor = fillColor;
    }

    /**
     * Sets the alpha values for stroke and fill. This can either be used to hide or show shapes or set a transparency on them.
     *
     * @return True if something changed.
     */
    public boolean setOpacity(@FloatRange float opacity, @FloatRange float fillOpacity) {
        // Returns false on an identical pair, so callers can skip redraws.
        if (this.opacity != opacity || this.fillOpacity != fillOpacity) {
            this.opacity = opacity;
            this.fillOpacity = fillOpacity;
            return true;
        }
        return false;
    }

    /**
     * Hides this shape. This is equivalent to setOpacity(0.0f, 0.0f);
     */
    @Override
    public void hide() {
        setOpacity(0.f, 0.f);
    }

    /**
     * Sets the measurement properties, creating the text paint for the label on first use.
     */
    public void setMeasurement(@NonNull MeasurementProperties measurement) {
        // The text paint is created lazily on first measurement and blocks until the default font
        // is loaded.
        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setDither(true);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(Modules.getSystemFontManager().getDefaultAnnotationFont().blockingGet().getDefaultTypeface());
        }
        // Compared by reference, so an equal but distinct object still triggers a label update.
        if (this.measurement != measurement) {
            this.measurement = measurement;

            onMeasurementChanged();
        }
    }

    /**
     * Sets a custom optional label for this shape.
     */
    public void setLabel(@NonNull String label) {
        this.label = label;
    }

    /** Set whether the text associated with this shape should be visible. */
    public boolean setTextVisible(boolean textVisible) {
        if (textVisible != this.textVisible) {
            // The label is updated before the flag flips, so the update runs against the old
            // visibility value.
            onMeasurementChanged();
            this.textVisible = textVisible;
            return true;
        }
        return false;
    }

    // endregion

    // region Drawing helpers

    @Override
    public boolean hitTest(float scale, @NonNull Matrix transform) {
        boolean invalidate = false;

        // A scale change alone is reported to the caller without recomputing transform-derived
        // values.
        if (this.scale != scale) {
            this.scale = scale;
            invalidate = true;
        }

        // An unchanged transform returns early; otherwise the matrix is copied, and derived widths
        // and text size are recomputed.
        if (transformSet && this.transform.equals(transform)) {
            return invalidate;
        }

        transformSet = true;
        this.transform.set(transform);
        onTransformChanged();
        updateTextSize();
        return true;
    }

    /**
     * Updates paints used during drawing.
     */
    public void applyPaint(@NonNull Paint strokePaint, @Nullable Paint fillPaint, float scale) {
        strokePaint.setColor(color);
        // Opacity in [0,1] maps to alpha 0–255. For example, 0.5 gives round(127.5) = 128.
        strokePaint.setAlpha(Math.round(0xFF * opacity));

        if (fillPaint != null) {
            fillPaint.setColor(fillColor);
            // A transparent fill keeps alpha 0 from its color rather than taking fillOpacity.
            if (fillColor != Color.TRANSPARENT) {
                fillPaint.setAlpha(Math.round(0xFF * fillOpacity));
            }
        }

        // Stroke width is mapped through the transform and divided by scale; with mapped width 4
        // and scale 2 the paint width is 2.
        strokePaint.setStrokeWidth(MatrixUtils.mapScale(getStrokeWidth(), transform) / scale);

        if (textPaint != null) {
            // Text follows the stroke color and alpha, or alpha 0 when hidden.
            textPaint.setColor(strokePaint.getColor());
            if (textVisible) {
                textPaint.setAlpha(strokePaint.getAlpha());
            } else {
                textPaint.setAlpha(0);
            }
        }
    }

    private void updateTextSize() {
        if (textPaint == null) {
            return;
        }
        final float baseTextSize = 18f;
        // A base size of 18 is adjusted for the current transform and scale.
        final float textSize = MatrixUtils.rescaleValue(baseTextSize, transform, scale);
        textPaint.setTextSize(textSize);
    }
    // endregion
}
