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
import com.pspdfkit.internal.utilities.MathUtils;
import com.pspdfkit.ui.overlay.OverlayLayoutParams;
import com.pspdfkit.utils.PageRect;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Helper class that creates an OverlayLayoutParams object which configures the view as desired for
 * the annotation.
 */
public class AnnotationViewHelper {

    /**
     * Only these types may be drawn at a fixed screen size; for any other type the NOZOOM flag and
     * forceNoZoom are ignored.
     */
    private static final EnumSet<AnnotationType> ANNOTATION_TYPES_SUPPORTING_NO_ZOOM = EnumSet
            .of(AnnotationType.NOTE, AnnotationType.FILE, AnnotationType.SOUND,
                    AnnotationType.STAMP, AnnotationType.FREETEXT);

    /**
     * Refreshes the layout params for the given annotation view. This re-uses the current layout
     * params object if it is an OverlayLayoutParams instance, updating the page rect, the noZoom flag and
     * the layout position as needed.
     */
    public static void refreshLayoutParams(@NonNull AnnotationView annotationView) {
        // Reuses the view's existing OverlayLayoutParams when it has one, so the object set here
        // may be the same one the view already holds.
        annotationView.asView().setLayoutParams(getUpdatedLayoutParams(annotationView, false));
    }

    /**
     * Modifies the page rect of the given view to reflect the area in PDF space in which the view
     * currently is.
     */
    public static void updatePageRect(@NonNull AnnotationView annotationView,
                                      @NonNull PageRect pageRect) {
        pageRect.set(getUpdatedLayoutParams(annotationView, false).pageRect);
    }

    /**
     * Updates the layout and zoom information and returns the new layout params for the given
     * annotation view.
     *
     * @param forceNoZoom Whether to force the noZoom value to true.
     */
    @NonNull
    public static OverlayLayoutParams getUpdatedLayoutParams(@NonNull AnnotationView annotationView, boolean forceNoZoom) {
        final OverlayLayoutParams layoutParams;
        // Mutating and returning the view's own params means callers such as updatePageRect change
        // the view's layout params as a side effect.
        if (annotationView.asView().getLayoutParams() instanceof OverlayLayoutParams) {
            layoutParams = (OverlayLayoutParams) annotationView.asView().getLayoutParams();
        } else {
            layoutParams = new OverlayLayoutParams();
        }

        final RectF pageRectF;

        // A group never touches noZoom or layoutPosition, so it keeps whatever values the reused
        // params already held.
        if (annotationView instanceof AnnotationGroupView) {
            // The view group contains multiple annotations, we need to get the bounding box for all of them.
            final AnnotationGroupView viewGroup = (AnnotationGroupView) annotationView;

            pageRectF = getBoundingBox(viewGroup.getAnnotations());
        } else {
            // Set the proper page rect and zoom values based on the view.
            final Annotation annotation = annotationView.getAnnotation();
            if (annotation != null) {
                pageRectF = annotation.getBoundingBox();
                // Both conditions must hold: a FREETEXT annotation with forceNoZoom becomes
                // noZoom, but an INK annotation never does, even with the flag set.
                final boolean noZoom = isNoZoomSupported(annotation) && (forceNoZoom || annotation.hasFlag(AnnotationFlags.NOZOOM));
                layoutParams.noZoom = noZoom;
                // A no-zoom view keeps its screen size while the page scales, so it is anchored at
                // its center rather than at its top-left corner.
                layoutParams.layoutPosition = noZoom ? OverlayLayoutParams.LayoutPosition.CENTER :
                        OverlayLayoutParams.LayoutPosition.TOP_LEFT;
            } else {
                // Without an annotation the page rect is left as it was; a freshly created params
                // object keeps its default rect.
                pageRectF = null;
            }
        }

        if (pageRectF != null) {
            layoutParams.pageRect.set(pageRectF);
        }
        return layoutParams;
    }

    @NonNull
    private static RectF getBoundingBox(@NonNull List<? extends Annotation> annotations) {
        // An empty group yields an empty rect rather than calling the union helper with no
        // rectangles.
        if (annotations.isEmpty()) {
            return new RectF();
        }

        List<RectF> rectangles = new ArrayList<>(annotations.size());
        for (Annotation annotation : annotations) {
            rectangles.add(annotation.getBoundingBox());
        }

        // The union is built in PDF coordinates, where the y axis points up, so a plain RectF
        // union would not fit.
        return MathUtils.createPdfRectUnion(rectangles);
    }

    private static boolean isNoZoomSupported(@NonNull Annotation annotation) {
        return ANNOTATION_TYPES_SUPPORTING_NO_ZOOM.contains(annotation.getType());
    }

    /**
     * Returns the paint object used to implement a specific blend mode for annotation rendering either
     * in the given paint object or with a new instance.
     */
    @NonNull
    public static Paint getPaintForBlendMode(@Nullable Paint paint, @NonNull BlendMode blendMode) {
        if (paint == null) {
            paint = new Paint();
        } else {
            // Reset clears any previously set xfermode, so a reused paint set to MULTIPLY reverts
            // to normal drawing when NORMAL is passed.
            paint.reset();
        }

        // NORMAL leaves the xfermode unset, which keeps the default source-over drawing instead of
        // the SRC fallback below.
        if (blendMode != BlendMode.NORMAL) {
            paint.setXfermode(new PorterDuffXfermode(getXferModeForBlendMode(blendMode)));
        }

        return paint;
    }

    /**
     * Returns the PorterDuff.Mode that corresponds to the given blend mode.
     */
    @NonNull
    public static PorterDuff.Mode getXferModeForBlendMode(@NonNull BlendMode blendMode) {
        final PorterDuff.Mode xferMode;
        switch (blendMode) {
            case MULTIPLY:
                xferMode = PorterDuff.Mode.MULTIPLY;
                break;
            case SCREEN:
                xferMode = PorterDuff.Mode.SCREEN;
                break;
            case OVERLAY:
                xferMode = PorterDuff.Mode.OVERLAY;
                break;
            case DARKEN:
                xferMode = PorterDuff.Mode.DARKEN;
                break;
            case LIGHTEN:
                xferMode = PorterDuff.Mode.LIGHTEN;
                break;
            // Any mode not listed, NORMAL included, maps to SRC, which replaces the destination
            // pixels.
            default:
                xferMode = PorterDuff.Mode.SRC;
                break;
        }

        return xferMode;
    }

    /**
     * Returns the correct background color for a canvas or bitmap that must be cleared with the
     * given blend mode.
     */
    @ColorInt
    public static int getBackgroundColorForBlendMode(@NonNull BlendMode blendMode) {
        @ColorInt final int color;
        switch (blendMode) {
            // White is the identity for multiply, so cleared areas do not darken what is drawn
            // over them.
            case MULTIPLY:
                // Multiply: clear with white.
                color = Color.WHITE;
                break;
            // Black is the identity for screen, so cleared areas do not lighten what is drawn over
            // them.
            case SCREEN:
                // Screen: clear with black.
                color = Color.BLACK;
                break;
            default:
                // Clear with transparent.
                color = Color.TRANSPARENT;
                break;
        }

        return color;
    }

    /**
     * Returns an inversion of the given blend mode or the identity if it does not make sense for
     * the given type of blend mode.
     */
    public static BlendMode getInvertedBlendMode(BlendMode blendMode) {
        // Only MULTIPLY and SCREEN are swapped; every other mode, null included, is returned
        // unchanged.
        if (blendMode == BlendMode.MULTIPLY) {
            return BlendMode.SCREEN;
        } else if (blendMode == BlendMode.SCREEN) {
            return BlendMode.MULTIPLY;
        } else {
            return blendMode;
        }
    }
}
