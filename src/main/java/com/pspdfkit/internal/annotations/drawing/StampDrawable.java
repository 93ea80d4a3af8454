/*
 * Draws a stamp annotation that has a type or a title as a shape with text. The constructor picks
 * one of four layouts from the stamp type and the presence of a subtitle. Each bounds change of
 * positive size calls updateShape. For accepted and rejected stamps, it scales a check or cross
 * path to the bounds. For signature and round-rect stamps, it builds a frame path and then fits
 * the title and subtitle text boxes and paints inside it. draw renders only the parts prepared so
 * far, so nothing appears before the first non-empty bounds. The intrinsic size stays -1 until
 * setIntrinsicSize is called.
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
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.stamps.PredefinedStampType;
import com.pspdfkit.internal.utilities.ColorHelper;
import com.pspdfkit.internal.utilities.ViewUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class StampDrawable extends Drawable {

    /**
     * Stamp types that get the signature layout with shifted text; other types without special
     * handling fall back to the round rect.
     */
    private static final Set<PredefinedStampType> signatureStampTypes = new HashSet<>(Arrays.asList(PredefinedStampType.INITIAL_HERE,
            PredefinedStampType.SIGN_HERE, PredefinedStampType.WITNESS));

    /** Frame outline path. */
    @Nullable
    private Path strokePath;
    /** Filled frame path. */
    @Nullable
    private Path fillPath;
    /** To be used when drawing strokePath */
    private Paint strokePaint;
    /** To be used when drawing fillPath */
    private Paint fillPaint;

    /** Draws the label text. */
    private Paint textPaint;
    /**
     * Created only when the stamp has a subtitle.
     */
    private Paint subtitlePaint;

    /** Bounds used to place the title and subtitle text. */
    private RectF textBounds;
    /**
     * Set on every text layout even without a subtitle, so draw also checks the subtitle itself.
     */
    private RectF subtitleBounds;

    /** Pre-cached */
    @NonNull
    private static final Typeface boldTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
    @NonNull
    private static final Typeface boldItalicTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);

    /** Where ACCEPTED/REJECTED stamps are stored without a subtitle, we adjust the shape to include checkmark and cross respectively. */
    public enum StampStyle {
        /** Accepted style - no subtitle */
        ACCEPTED,
        /** Rejected style - no subtitle */
        REJECTED,
        /** Signature layout. */
        SIGNATURE,
        /** Default round rect layout. */
        ROUND_RECT
    }

    @NonNull
    private final StampAnnotation stampAnnotation;
    @NonNull
    private final StampStyle stampStyle;

    @NonNull
    private final DisplayMetrics displayMetrics;

    /**
     * Paddings, stroke width and the subtitle height cap are converted from dp once, at
     * construction.
     */
    private final float horizontalPadding;
    private final float textVerticalPadding;
    private final float subtitleHorizontalPadding;
    private final float subtitleVerticalPadding;
    private final float strokeWidth;
    private final float maxSubtitleHeight;

    /**
     * -1 means no intrinsic size, which stays until setIntrinsicSize is called.
     */
    private int intrinsicWidth = -1;
    private int intrinsicHeight = -1;

    public void setIntrinsicSize(final int intrinsicWidth, final int intrinsicHeight) {
        this.intrinsicWidth = intrinsicWidth;
        this.intrinsicHeight = intrinsicHeight;
    }

    public StampDrawable(@NonNull Context context, @NonNull StampAnnotation stampAnnotation) {
        // A stamp with neither a type nor a title is treated as an image stamp and rejected.
        if (stampAnnotation.getStampType() == null && stampAnnotation.getTitle() == null) {
            throw new IllegalArgumentException("StampDrawable can't be used with image stamps.");
        }
        this.stampAnnotation = stampAnnotation;

        final PredefinedStampType type = PredefinedStampType.fromStampType(stampAnnotation.getStampType());
        // Accepted and rejected stamps get the check or cross shape only when they have no
        // subtitle; with one they drop to the round-rect layout.
        if (type == PredefinedStampType.ACCEPTED && stampAnnotation.getSubtitle() == null) {
            this.stampStyle = StampStyle.ACCEPTED;
        } else if (type == PredefinedStampType.REJECTED && stampAnnotation.getSubtitle() == null) {
            this.stampStyle = StampStyle.REJECTED;
        } else if (signatureStampTypes.contains(type)) {
            this.stampStyle = StampStyle.SIGNATURE;
        } else {
            this.stampStyle = StampStyle.ROUND_RECT;
        }

        this.horizontalPadding = ViewUtils.dpToPxFloat(context, 6f);
        this.strokeWidth = ViewUtils.dpToPxFloat(context, 1.0f);
        this.subtitleHorizontalPadding = ViewUtils.dpToPxFloat(context, 6f);
        this.textVerticalPadding = ViewUtils.dpToPxFloat(context, 4f);
        this.subtitleVerticalPadding = ViewUtils.dpToPxFloat(context, 2f);
        this.displayMetrics = context.getResources().getDisplayMetrics();
        // Maximum height of the subtitle area.
        maxSubtitleHeight = ViewUtils.dpToPxFloat(context, 26f);
    }

    /** Fills in required paint values given a path and a color. */
    private void setPathAndColor(@NonNull final Path path, @ColorInt final int color) {
        // Both fields refer to the same Path, so the transform below also applies to the stroke.
        fillPath = path;
        strokePath = path;

        final int width = getBounds().width();
        final int height = getBounds().height();

        // The shape is defined on a 100 by 100 grid with y pointing up; the negative y scale plus
        // a shift by the height flips it into canvas coordinates. For bounds 200 by 50, the point
        // (50, 100) maps to (100, 0).
        final float scaleX = width / 100.0f;
        final float scaleY = height / 100.0f;

        // The 2-unit stroke follows the larger axis: bounds of 200 by 50 give scale 2 and a 4 px
        // stroke.
        final float maxScale = Math.max(scaleX, scaleY);

        final Matrix pathTransform = new Matrix();
        pathTransform.setScale(scaleX, -scaleY);
        pathTransform.postTranslate(0, height);
        fillPath.transform(pathTransform);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ColorHelper.lighten(color, 0.35f));
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(maxScale * 2.0f);
        strokePaint.setColor(color);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
    }

    private void updateShape() {
        if (getBounds().width() > 0 && getBounds().height() > 0) {
            switch (stampStyle) {
                case ACCEPTED:
                    setPathAndColor(StampAppearance.createCheckPath(), -13281254);
                    break;
                case REJECTED:
                    setPathAndColor(StampAppearance.createCrossPath(), -8781810);
                    break;
                case SIGNATURE:
                case ROUND_RECT:
                default:
                    // Signature and round rect share layoutDefault, which builds the frame and
                    // then lays out the text.
                    layoutDefault();
            }
            invalidateSelf();
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Each part is drawn only once it has been prepared; check and cross stamps never build
        // text, so only their shape appears.
        if (fillPath != null && fillPaint != null) {
            canvas.drawPath(fillPath, fillPaint);
        }
        if (strokePath != null && strokePaint != null) {
            canvas.drawPath(strokePath, strokePaint);
        }
        if (textPaint != null && textBounds != null) {
            String title = StampAppearance.getStampLabel(stampAnnotation);
            // The title is fetched on each draw and drawn with the bottom edge of its box as the
            // baseline.
            canvas.drawText(title, textBounds.left, textBounds.bottom, textPaint);
        }
        if (subtitlePaint != null && subtitleBounds != null && stampAnnotation.getSubtitle() != null) {
            String subtitle = stampAnnotation.getSubtitle();
            canvas.drawText(subtitle, subtitleBounds.left, subtitleBounds.bottom, subtitlePaint);
        }
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(final Rect bounds) {
        if (bounds.width() > 0 && bounds.height() > 0) {
            updateShape();
        }
    }

    private void layoutDefault() {
        // Here strokePaint is a fill paint: the stroke path forms a ring, and filling that ring
        // draws the border.
        final boolean isSignature = (stampStyle == StampStyle.SIGNATURE);
        int color = StampAppearance.getStampColor(stampAnnotation);
        fillPaint = createFillPaint(ColorHelper.lighten(color, 0.5f));
        strokePaint = createFillPaint(color);
        RectF shapeBounds = new RectF(getBounds());

        if (isSignature) {
            buildSignatureShape(shapeBounds, horizontalPadding, horizontalPadding, strokeWidth);
        } else {
            buildRoundRectShape(shapeBounds, horizontalPadding, horizontalPadding, strokeWidth);
        }

        // now we set the text origin.
        shapeBounds.inset(strokeWidth / 2, strokeWidth / 2);
        layoutText(shapeBounds);
    }

    private void buildSignatureShape(@NonNull RectF bounds, float rx, float ry, float strokeWidth) {
        final float fillOffset = strokeWidth / 3.0f;
        // The fill frame uses radii enlarged by a third of the stroke width and a zero stroke
        // width; the outline frame uses the plain radii and the real width.
        fillPath = StampAppearance.createFramePath(bounds, rx + fillOffset, ry + fillOffset, 0.0f);
        strokePath = StampAppearance.createFramePath(bounds, rx, ry, strokeWidth);
    }

    private void layoutText(@NonNull RectF bounds) {
        final boolean isSignature = (stampStyle == StampStyle.SIGNATURE);
        final int textColor = StampAppearance.getStampColor(stampAnnotation);

        // let's get the label first.
        String title = StampAppearance.getStampLabel(stampAnnotation);
        String subtitle = stampAnnotation.getSubtitle();

        // Signature layouts start both text boxes one fifth of the width in, e.g. 60 px for a 300
        // px frame.
        textBounds = new RectF(bounds);
        if (isSignature) {
            textBounds.left += bounds.width() / 5.0f;
        }
        subtitleBounds = new RectF(bounds);
        if (isSignature) {
            subtitleBounds.left += bounds.width() / 5.0f;
        }

        if (subtitle != null) {
            // The subtitle gets the lower half of the frame, capped at 26 dp: a 120 px frame at
            // density 2 gives min(60, 52) = 52 px, which is also taken off the bottom of the title
            // box.
            float availablePartHeight = Math.min(bounds.height() / 2.0f, maxSubtitleHeight);
            textBounds.bottom -= availablePartHeight;
            subtitleBounds.top = subtitleBounds.bottom - availablePartHeight;

            subtitleBounds.inset(subtitleHorizontalPadding, subtitleVerticalPadding);
            subtitlePaint = createTextPaint(textColor, false);
            // The text size is fitted to the box width and three quarters of its height, and then
            // the box is shrunk around the measured text.
            float textSize = StampAppearance.measureTextHeight(subtitle, subtitlePaint, subtitleBounds.width(), subtitleBounds.height() * 0.75f, displayMetrics);
            subtitlePaint.setTextSize(textSize);
            StampAppearance.insetRectToText(subtitle, subtitleBounds, subtitlePaint);
        }

        textBounds.inset(subtitleHorizontalPadding, textVerticalPadding);
        textPaint = createTextPaint(textColor,
                stampAnnotation.getStampType() != null && stampAnnotation.getStampType().isStandard());
        // The title is sized to two thirds of its box height.
        float textSize = StampAppearance.measureTextHeight(title, textPaint, textBounds.width(), textBounds.height() * (1 / 1.5f), displayMetrics);
        textPaint.setTextSize(textSize);

        if (subtitle != null) {
            // Place the title above the subtitle.
            textBounds.bottom = subtitleBounds.top - textVerticalPadding;
        }

        // Fit the title bounds to the text.
        StampAppearance.insetRectToText(title, textBounds, textPaint);
    }

    /** For frame shapes like round rect or signature. */
    @NonNull
    private Paint createFillPaint(@ColorInt int color) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setDither(true);
        return paint;
    }

    /** For labels and subtitles. */
    @NonNull
    private Paint createTextPaint(@ColorInt int color, boolean isStandardLabel) {
        // The text size is left unset here; callers set it after measuring.
        Paint paint = new Paint();
        paint.setTypeface(isStandardLabel ? boldItalicTypeface : boldTypeface);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setDither(true);
        return paint;
    }

    /**
     * The fill's corner radii are larger than the outline's by a third of the stroke width.
     */
    private void buildRoundRectShape(@NonNull RectF bounds, float rx, float ry, float strokeWidth) {
        fillPath = new Path();
        float fillOffset = strokeWidth / 3.0f;
        fillPath.addRoundRect(bounds,
                rx + fillOffset, ry + fillOffset, Path.Direction.CW);
        fillPath.setFillType(Path.FillType.EVEN_ODD);
        strokePath = new Path();
        // Outer contour of the border ring; with the inset contour below and even-odd filling, the
        // area between them is a band one stroke width wide.
        strokePath.addRoundRect(bounds, rx, ry, Path.Direction.CW);
        strokePath.setFillType(Path.FillType.EVEN_ODD);

        RectF inset = new RectF(bounds);
        inset.inset(strokeWidth, strokeWidth);

        // If the frame is too small to inset, only the outer contour remains and filling the
        // stroke path covers the whole frame. The inner radii shrink by the stroke width, e.g.
        // from 12 to 10 px for a 2 px stroke.
        if (inset.width() > 0 && inset.height() > 0) {
            strokePath.addRoundRect(inset, rx - strokeWidth, ry - strokeWidth, Path.Direction.CW);
        }
    }
}
