package com.pspdfkit.internal.annotations.markup;

import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.BaseRectsAnnotation;
import com.pspdfkit.annotations.UnderlineAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.utilities.RectUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Helpers for finding and extending text markup annotations so new markup can join an existing
 * annotation instead of adding another one.
 */
public final class MarkupAnnotationUtils {
    /** Default base annotation that is used when no suitable annotation can be found. */
    @NonNull public static final BaseRectsAnnotation defaultBaseAnnotation = new UnderlineAnnotation(0, Collections.emptyList());

    /** A list of all valid markup annotations. */
    private static final EnumSet<AnnotationType> markupTypes = EnumSet.of(
            AnnotationType.REDACT, AnnotationType.HIGHLIGHT,
            AnnotationType.SQUIGGLY, AnnotationType.STRIKEOUT, AnnotationType.UNDERLINE
    );

    /** Default name to set to base annotation. */
    public static final String BASE_RECT_DEFAULT_NAME = "com.pspdfkit.internal.annotations.markup.default-rect-name";

    /**
     * Returns the first annotation on the page whose type, color and alpha match exactly and whose
     * bounding box intersects any of the given rects. Otherwise it returns the shared default
     * annotation. Blocks the calling thread until the page's annotations are loaded. Throws
     * IllegalArgumentException when the type is not one of the markup types.
     */
    @NonNull
    public static BaseRectsAnnotation getOverlappingMarkupAnnotation(@NonNull PdfDocument document,
                                                                    @IntRange int pageIndex,
                                                                    @NonNull AnnotationType type,
                                                                    @ColorInt int color,
                                                                    @FloatRange float alpha,
                                                                    @NonNull List<RectF> rects) {
        // Checking the type first means the cast in the filter below only ever sees annotations of
        // a markup type.
        if (!markupTypes.contains(type)) {
            throw new IllegalArgumentException(String.format("The passed annotation type (%s) is not a markup annotation (%s)", type, markupTypes));
        }
        // Returns the first existing annotation on the page that overlaps the given rectangles,
        // or the default base annotation if there is none.
        defaultBaseAnnotation.setName(BASE_RECT_DEFAULT_NAME);
        // blockingFirst stops at the first match, so when several annotations overlap, page order
        // decides which one is returned.
        return document.getAnnotationProvider()
                .getAnnotationsAsync(pageIndex)
                .flatMap(Observable::fromIterable)
                .filter((annotation) -> {
                            // Only process rect annotations of the same type with the same color and alpha.
                            if (annotation.getType() != type) {
                                return false;
                            }
                            BaseRectsAnnotation rectsAnnotation = (BaseRectsAnnotation) annotation;
                            if (rectsAnnotation.getColor() != color) {
                                return false;
                            }
                            // Alpha is compared with exact float equality, so a value that differs
                            // only by rounding counts as a different style.
                            if (rectsAnnotation.getAlpha() != alpha) {
                                return false;
                            }

                            // Check if any of the given rectangles overlap with the existing annotation.
                            RectF bbox = rectsAnnotation.getBoundingBox();
                            // Sorting swaps edges so that left <= right and top <= bottom. Without
                            // this, RectF.intersects is always false for PDF rects, whose top is
                            // greater than their bottom.
                            bbox.sort();
                            RectF tempIntersectRect = new RectF();
                            for (RectF rect : rects) {
                                tempIntersectRect.set(rect);
                                tempIntersectRect.sort();
                                // RectF.intersects treats rects that only share an edge as not
                                // overlapping.
                                if (RectF.intersects(tempIntersectRect, bbox)) {
                                    return true;
                                }
                            }
                            return false;
                        }
                )
                .cast(BaseRectsAnnotation.class)
                .blockingFirst(defaultBaseAnnotation);
    }

    /**
     * Merge given rects into the rects of base annotation. Be aware that this method
     * will edit rect lists of given annotation.
     *
     * @param addTo annotation into which rects need to we written
     * @param rectsToMerge list of merged rects
     */
    public static void mergeRectsIntoAnnotation(@NonNull BaseRectsAnnotation addTo, @NonNull List<RectF> rectsToMerge) {
        // Rects merged here must not be changed later through either source list; both lists are
        // copied below, so neither is written through.
        @Nullable List<RectF> oldAnnotatedRects = addTo.getRects();

        // Just in case something went wrong return safely.
        if (oldAnnotatedRects == null) {
            return;
        }

        // Make deep copies to avoid aliasing issues.
        List<RectF> combinedRectsList = RectUtils.copyRects(oldAnnotatedRects);
        combinedRectsList.addAll(RectUtils.copyRects(rectsToMerge));
        // Drops rects that lie fully inside another rect, so merging the same selection twice adds
        // no duplicate rects.
        RectUtils.mergeContainedRects(combinedRectsList);

        addTo.setRects(combinedRectsList);
    }
}
