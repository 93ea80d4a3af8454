/*
 * Draws a preview of a line style: a LineShape set up from the color, stroke width, border preset
 * and two line-end types is stretched across the bounds and drawn. When the preset has no border
 * style, a circle crossed by a diagonal slash is drawn instead. onBoundsChange places the line's
 * endpoints and builds the rounded-rect path used as the selection background. onStateChange
 * tracks the selected state, and draw uses it to pick the colors. Until bounds of positive size
 * arrive, the background path stays empty and the line has no endpoints.
 */
package com.pspdfkit.internal.annotations.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.annotations.shapes.BaseShape;
import com.pspdfkit.internal.annotations.shapes.CloudyBorderPathFactory;
import com.pspdfkit.internal.annotations.shapes.LineShape;
import com.pspdfkit.internal.utilities.ColorHelper;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

/**
 * Shows a horizontal line with border styles and line end styles. It is stateful and highlights its selected state.
 */
public class LineEndBorderDrawable extends Drawable {

    @NonNull
    private final Context context;
    @ColorInt
    private final int color;

    /**
     * Stroke width for the line preview; the no-border symbol uses twice this value.
     */
    private final float borderWidth;

    @NonNull
    private final BorderStylePreset preset;
    @NonNull
    private final LineEndType startLineEnd;
    @NonNull
    private final LineEndType endLineEnd;

    /**
     * Paint used for drawing the border.
     */
    @NonNull
    private final Paint borderPaint;
    /**
     * The line shape that is drawn.
     */
    @NonNull
    private final LineShape shapeAppearance;
    /**
     * Rounded rectangle inset by strokeInset on all sides, rebuilt on each bounds change and
     * filled behind the line only while selected.
     */
    @NonNull
    private final Path borderPath;

    /**
     * Gap of 8 dp between each side of the bounds and the line's endpoints.
     */
    private final int horizontalInset;
    /**
     * A 2 dp inset for the selection background; eight times this value is also taken off the
     * radius of the no-border circle.
     */
    private final int strokeInset;
    @NonNull
    private final Paint selectedFillPaint;
    private boolean selected;
    /**
     * Identity matrix shared by all instances and passed to the shape's hit test before each
     * preview.
     */
    private static final Matrix unitMatrix = new Matrix();

    public LineEndBorderDrawable(@NonNull final Context context, @ColorInt final int color, @FloatRange final float borderWidth,
                                 @NonNull final LineEndType startLineEnd, @NonNull final LineEndType endLineEnd) {
        this(context, color, borderWidth, BorderStylePreset.SOLID, startLineEnd, endLineEnd);
    }

    public LineEndBorderDrawable(@NonNull final Context context, @ColorInt final int color, @FloatRange final float borderWidth,
                                 @NonNull final BorderStylePreset preset) {
        this(context, color, borderWidth, preset, LineEndType.NONE, LineEndType.NONE);
    }

    public LineEndBorderDrawable(@NonNull final Context context, @ColorInt final int color, final float borderWidth,
                                 @NonNull final BorderStylePreset preset,
                                 @NonNull final LineEndType startLineEnd, @NonNull final LineEndType endLineEnd) {
        this.context = context;
        this.color = color;
        this.borderWidth = borderWidth;
        this.preset = preset;
        this.startLineEnd = startLineEnd;
        this.endLineEnd = endLineEnd;
        borderPaint = BaseShape.createStrokePaint();
        shapeAppearance = new LineShape();
        shapeAppearance.setColor(color);
        shapeAppearance.setStrokeWidth(borderWidth);
        shapeAppearance.setLineEnds(new Pair<>(this.startLineEnd, this.endLineEnd));
        shapeAppearance.applyPreset(preset);
        // One dp in pixels; with a cloudy preset this intensity also sets how far onBoundsChange
        // moves the line down.
        shapeAppearance.setBorderIntensity(ViewUtils.dpToPxFloat(context, 1.0f));
        borderPath = new Path();

        horizontalInset = ViewUtils.dpToPx(context, 8);
        strokeInset = ViewUtils.dpToPx(context, 2);
        selectedFillPaint = new Paint();
        selectedFillPaint.setAntiAlias(true);
        selectedFillPaint.setColor(color);
        selectedFillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        // Colors are set again on every draw because the shape and paint keep the color from the
        // previous frame. While selected, the line takes a theme-contrasting color, and the
        // background path is filled first in the original color so the line sits on top of it.
        if (selected) {
            final int selectionColor = ColorHelper.getThemeContrastingColor(context, color);
            shapeAppearance.setColor(selectionColor);
            borderPaint.setColor(selectionColor);
            canvas.drawPath(borderPath, selectedFillPaint);
        } else {
            borderPaint.setColor(color);
            shapeAppearance.setColor(color);
        }

        // A preset without a border style is shown as a circle crossed by a diagonal slash instead
        // of a line.
        if (preset.getBorderStyle() == BorderStyle.NONE) {
            borderPaint.setStrokeWidth(borderWidth * 2f);
            final float centerX = getBounds().width() / 2;
            final float centerY = getBounds().height() / 2;
            // The integer halves truncate: for bounds 201 px wide and a 4 px strokeInset, the
            // radius is 100 - 32 = 68.
            final float radius = (getBounds().width() / 2) - (strokeInset * 8);
            canvas.drawCircle(centerX, centerY, radius, borderPaint);
            // r·sin(45°) puts both slash ends on the circle at its 45° points; for r = 68 the
            // offset is about 48.1, and the slash runs from top-left to bottom-right.
            final float lineOffset = (float) (radius * Math.sin(Math.PI / 4));
            canvas.drawLine(centerX - lineOffset, centerY - lineOffset,
                    centerX + lineOffset, centerY + lineOffset,
                    borderPaint);
        } else {
            shapeAppearance.hitTest(1f, unitMatrix);
            shapeAppearance.drawPreview(canvas, borderPaint, null);
        }
    }

    @Override
    public void setAlpha(final int alpha) {
        // We do not need this.
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        // We do not need this.
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @NonNull
    @Override
    public Drawable mutate() {
        // Builds a fresh instance from the constructor arguments, so bounds and selected state are
        // not carried over.
        return new LineEndBorderDrawable(context, color, borderWidth, preset, startLineEnd, endLineEnd);
    }

    @Override
    public void onBoundsChange(final Rect bounds) {
        // Empty bounds are ignored and the previous layout stays.
        if (bounds.width() > 0 && bounds.height() > 0) {
            float yOffset = bounds.height() / 2f;
            // Cloudy borders push the line down by the arc radius derived from the shape's border
            // intensity.
            if (preset.getBorderEffect() == BorderEffect.CLOUDY) {
                yOffset += CloudyBorderPathFactory.getArcRadius(shapeAppearance.getBorderIntensity());
            }
            // For bounds 200 px wide and a 16 px inset, the line runs from x = 16 to x = 184 at
            // the vertical center.
            shapeAppearance.setPoints(horizontalInset, yOffset, bounds.width() - horizontalInset, yOffset);

            borderPath.reset();
            borderPath.addRoundRect(new RectF(strokeInset, strokeInset, bounds.width() - strokeInset, bounds.height() - strokeInset),
                    4f, 4f, Path.Direction.CW);
            borderPath.setFillType(Path.FillType.EVEN_ODD);

            invalidateSelf();
        }
    }

    @Override
    public boolean onStateChange(final int[] state) {
        // Only state_selected matters; all other entries in the array are ignored.
        boolean selected = false;
        for (final int s : state) {
            if (s == android.R.attr.state_selected) {
                selected = true;
                break;
            }
        }
        // Returns true only when the selection flipped, which tells the caller of setState that
        // the drawable needs a redraw.
        final boolean result = selected != this.selected;
        this.selected = selected;
        return result;
    }

    @Override
    public boolean isStateful() {
        // Because the drawable reports itself as stateful, views forward state changes such as
        // selection to onStateChange.
        return true;
    }

}
