package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.List;

/**
 * Adds border style, dash pattern and border effect on top of BaseShape, and keeps the stroke
 * width and intensity pre-scaled for drawing.
 */
public abstract class BorderedShape extends BaseShape {
    /**
     * The border style describes the appearance of the border.
     */
    @NonNull
    private BorderStyle borderStyle;

    /**
     * The dash array is a list of integers. This describes a repeating dash pattern on a line.
     * The list item at index 0 describes the number of units the first dash of a pattern is long. The item at index 1 the length of the gap. This continues with every item.
     * The dash lengths are described in number of unit squares. The length depends on the width of the line. The width of a unit is defined by {@link #getStrokeWidth()}.
     */
    @Nullable
    private List<Integer> dashArray;

    /**
     * The border effect describes the visual appearance when drawing the border.
     */
    @NonNull
    private BorderEffect borderEffect;

    /**
     * Either the pulse frequency or the cloud intensity depending on the border effect. See {@link #borderEffect}.
     */
    private float borderIntensity;

    /** Pre-scaled stroke width for various reuse. */
    protected float scaledStrokeWidth;
    /** Pre-scaled intensity. */
    protected float scaledIntensity;

    public BorderedShape(@ColorInt int color, @ColorInt int fillColor, float strokeWidth, @FloatRange float fillOpacity,
            @NonNull BorderStylePreset borderStylePreset) {
        super(color, fillColor, strokeWidth, fillOpacity);
        // The preset sets every border property and then recomputes the scaled values.
        applyPreset(borderStylePreset);
    }

    // region Drawing helpers

    @Override
    public void applyPaint(@NonNull Paint strokePaint, @Nullable Paint fillPaint, float scale) {
        super.applyPaint(strokePaint, fillPaint, scale);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(10f);
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        // Resets state left from earlier use of the shared paint before the dash decision below.
        strokePaint.setPathEffect(null);

        float strokeWidth = MatrixUtils.mapScale(getStrokeWidth(), transform) / scale;

        // Dashing applies only to the DASHED style with a non-empty array; otherwise a solid line
        // with square caps is drawn.
        if (getBorderStyle() == BorderStyle.DASHED && getDashArray() != null && getDashArray().size() > 0) {
            float[] dashArray;
            if (getDashArray().size() >= 2) {
                dashArray = new float[getDashArray().size()];
                for (int i = 0; i < getDashArray().size(); i++) {
                    // Dash units are multiples of the scaled stroke width. For example, [3,1] at
                    // width 2 gives [6,2].
                    dashArray[i] = getDashArray().get(i) * strokeWidth;
                }
            } else {
                // A single entry is used for both dash and gap, because DashPathEffect needs at
                // least two intervals.
                dashArray = new float[] {
                    (getDashArray().get(0) * strokeWidth),
                    (getDashArray().get(0) * strokeWidth),
                };
            }
            strokePaint.setPathEffect(new DashPathEffect(dashArray, 0f));
            // Butt caps keep the dashes from growing into the gaps.
            strokePaint.setStrokeCap(Paint.Cap.BUTT);
        } else {
            strokePaint.setPathEffect(null);
            strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        }
    }

    public void setBorderIntensity(float intensity) {
        if (borderIntensity != intensity) {
            borderIntensity = intensity;
            onTransformChanged();
        }
    }

    @Override
    public void onTransformChanged() {
        // Before hitTest sets a positive scale, this divides by the initial -1, so the values here
        // stay meaningless until then.
        scaledStrokeWidth = MatrixUtils.mapScale(getStrokeWidth(), transform) / scale;
        scaledIntensity = MatrixUtils.mapScale(getBorderIntensity(), transform) / scale;
    }

    // endregion

    // region Properties

    /**
     * The border effect describes the visual appearance when drawing the border.
     */
    @NonNull
    public BorderEffect getBorderEffect() {
        return borderEffect;
    }

    /**
     * Either the pulse frequency or the cloud intensity depending on the border effect. See {@link #borderEffect}.
     */
    public float getBorderIntensity() {
        return borderIntensity;
    }

    /**
     * The border style describes the appearance of the border.
     */
    @NonNull
    public BorderStyle getBorderStyle() {
        return borderStyle;
    }

    /**
     * The dash array is a list of integers. This describes a repeating dash pattern on a line.
     * The list item at index 0 describes the number of units the first dash of a pattern is long. The item at index 1 the length of the gap. This continues with every item.
     * The dash lengths are described in number of unit squares. The length depends on the width of the line. The width of a unit is defined by {@link #getStrokeWidth()}.
     */
    @Nullable
    public List<Integer> getDashArray() {
        return dashArray;
    }

    /**
     * Whether the shape has a border. This is done by either setting the {@link #getBorderStyle()} or {@link #getBorderEffect()}.
     *
     * @return true if the shape has a border. False otherwise.
     */
    public final boolean hasBorder() {
        return getBorderStyle() != BorderStyle.NONE || getBorderEffect() != BorderEffect.NO_EFFECT;
    }

    /**
     * A shape is called cloudy, if the cloudy border effect is set with a positive intensity.
     */
    public final boolean isCloudy() {
        return getBorderEffect() == BorderEffect.CLOUDY && getBorderIntensity() > 0.f;
    }

    public void setBorderStyle(@NonNull BorderStyle borderStyle) {
        this.borderStyle = borderStyle;
    }

    public void setBorderEffect(@NonNull BorderEffect borderEffect) {
        this.borderEffect = borderEffect;
    }

    public void setDashArray(@Nullable List<Integer> dashArray) {
        this.dashArray = dashArray;
    }

    /**
     * Applies a settings object to set all properties.
     */
    public void applyPreset(@NonNull BorderStylePreset preset) {
        setBorderStyle(preset.getBorderStyle());
        setBorderEffect(preset.getBorderEffect());
        setBorderIntensity(preset.getBorderEffectIntensity());
        setDashArray(preset.getDashArray());

        onTransformChanged();
    }

    public void drawText(@NonNull Canvas canvas, float scale, String text, float x, float y) {
        // Concatenates onto the canvas matrix without save/restore, so the scale persists for
        // later drawing on the same canvas.
        if (scale != 1.f) {
            Matrix scaleTransform = new Matrix();
            scaleTransform.setScale(scale, scale);
            canvas.concat(scaleTransform);
        }

        // Requires textPaint, which exists only after setMeasurement.
        canvas.drawText(text, x, y, textPaint);
    }
    // endregion
}
