package com.pspdfkit.internal.views.annotations;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationFlags;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.BlendMode;
import com.pspdfkit.internal.utilities.GeometryUtils;
import com.pspdfkit.ui.overlay.OverlayLayoutParams;
import com.pspdfkit.utils.PageRect;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/** Provides various static annotation view methods. */
public class AnnotationViewUtils {

    /**
     * Types that may keep a fixed screen size when zooming, if flagged NOZOOM or when forced.
     */
    private static final EnumSet<AnnotationType> nonZoomTypes = EnumSet.of(
        AnnotationType.NOTE, AnnotationType.FILE, AnnotationType.SOUND,
        AnnotationType.STAMP, AnnotationType.FREETEXT);

    /**
     * Gets called to apply a layout param to the {@link AnnotationView}.
     */
    public static void applyLayoutParams(@NonNull AnnotationView annotationView) {
        annotationView.asView().setLayoutParams(createLayoutParams(annotationView, false));
    }

    /**
     * Toggles the {@link BlendMode} if in a state where it makes sense.
     *  - Normal will stay normal.
     *  - Screen -> Multiply or Multiply -> Screen.
     *
     * @param blendMode Blend mode to toggle.
     * @return A new toggled blend mode.
     */
    public static BlendMode toggleBlendMode(BlendMode blendMode) {
        if (blendMode == BlendMode.MULTIPLY) {
            return BlendMode.SCREEN;
        } else if (blendMode == BlendMode.SCREEN) {
            return BlendMode.MULTIPLY;
        }
        return blendMode;
    }

    /**
     * Returns Android Graphics {@link PorterDuff.Mode} for an Annotation Blend Mode.
     */
    @NonNull
    public static PorterDuff.Mode toPorterDuffMode(@NonNull BlendMode blendMode) {
        switch (blendMode) {
            case MULTIPLY:
                return PorterDuff.Mode.MULTIPLY;
            case SCREEN:
                return PorterDuff.Mode.SCREEN;
            case OVERLAY:
                return PorterDuff.Mode.OVERLAY;
            case DARKEN:
                return PorterDuff.Mode.DARKEN;
            case LIGHTEN:
                return PorterDuff.Mode.LIGHTEN;
            default:
                return PorterDuff.Mode.SRC;
        }
    }

    /**
     * Writes the page rect of the annotation view's layout params to {@code pageRect}.
     */
    public static void fillPageRect(@NonNull AnnotationView annotationView, @NonNull PageRect pageRect) {
        OverlayLayoutParams layoutParams = createLayoutParams(annotationView, false);
        pageRect.set(layoutParams.pageRect);
    }

    /**
     * Reuses the view's existing OverlayLayoutParams if present, so the returned object may be the
     * live params. If there is no annotation and it is not a group, the page rect is left
     * unchanged.
     */
    @NonNull
    public static OverlayLayoutParams createLayoutParams(@NonNull AnnotationView annotationView, boolean forceNoZoom) {
        OverlayLayoutParams overlayLayoutParams;

        if (annotationView.asView().getLayoutParams() instanceof OverlayLayoutParams) {
            overlayLayoutParams = (OverlayLayoutParams) annotationView.asView().getLayoutParams();
        } else {
            overlayLayoutParams = new OverlayLayoutParams();
        }

        RectF annotationBounds = null;
        if (annotationView instanceof AnnotationGroupView) {
            // Group views take no noZoom or position update; they keep whatever values the params
            // already had.
            annotationBounds = unionBoundingBoxes(((AnnotationGroupView) annotationView).getAnnotations());
        } else {
            Annotation annotation = annotationView.getAnnotation();
            if (annotation != null) {
                annotationBounds = annotation.getBoundingBox();

                /*
                  Only annotation types that support it get "noZoom", either when forced
                  or when the annotation has the NOZOOM flag.
                 */
                boolean annotationNoZoom = isNonZoomAnnotation(annotation) &&
                        (forceNoZoom || annotation.hasFlag(AnnotationFlags.NOZOOM));
                overlayLayoutParams.noZoom = annotationNoZoom;

                // noZoom views are centered on their page rect so they stay anchored as the page
                // scales.
                overlayLayoutParams.layoutPosition = annotationNoZoom ? OverlayLayoutParams.LayoutPosition.CENTER :
                        OverlayLayoutParams.LayoutPosition.TOP_LEFT;
            }
        }

        if (annotationBounds != null) {
            overlayLayoutParams.pageRect.set(annotationBounds);
        }

        return overlayLayoutParams;
    }

    @NonNull
    private static RectF unionBoundingBoxes(@NonNull List<? extends Annotation> annotations) {
        // An empty group yields an empty rect at the origin instead of calling unionRects with no
        // input.
        if (annotations.isEmpty()) {
            return new RectF();
        }
        List<RectF> boundingBoxes = new ArrayList<>(annotations.size());
        for (Annotation annotation : annotations) {
            boundingBoxes.add(annotation.getBoundingBox());
        }
        return GeometryUtils.unionRects(boundingBoxes);
    }

    private static boolean isNonZoomAnnotation(@NonNull Annotation annotation) {
        return nonZoomTypes.contains(annotation.getType());
    }

    /**
     * Applies the blend mode to the paint, reusing an existing paint instance if one is provided.
     *
     * @param paint A paint to be modified with new blend operation.
     *                            If null new Paint will be created and initialized.
     * @param blendMode A blend mode to be used with drawing operations.
     *
     * @return The provided paint instance or the created one.
     */
    @NonNull
    public static Paint applyBlendMode(@Nullable Paint paint, @NonNull BlendMode blendMode) {
        if (paint == null) {
            paint = new Paint();
        } else {
            // Reset clears any previous xfermode, so NORMAL ends with plain source-over drawing.
            paint.reset();
        }

        if (blendMode != BlendMode.NORMAL) {
            PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(AnnotationViewUtils.toPorterDuffMode(blendMode));
            paint.setXfermode(porterDuffXfermode);
        }

        return paint;
    }

    /**
     * The color to be used as the background when performing blend operations on annotation view
     * and rendered page Bitmap.
     *
     * @param blendMode the blend mode to be used.
     *
     * @return Background color.
     */
    @ColorInt
    public static int getBlendBackgroundColor(@NonNull BlendMode blendMode) {
        // White is neutral for multiply and black for screen, so the background leaves the blended
        // page unchanged.
        switch (blendMode) {
            case MULTIPLY:
                return Color.WHITE;
            case SCREEN:
                return Color.BLACK;
            default:
                return Color.TRANSPARENT;
        }
    }
}
