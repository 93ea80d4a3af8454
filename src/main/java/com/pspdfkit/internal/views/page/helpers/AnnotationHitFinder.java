package com.pspdfkit.internal.views.page.helpers;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.utilities.AnnotationUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Filters the hits found by an {@link AnnotationHitTester} by filter, annotation type and selectability.
 */
public class AnnotationHitFinder {


    /**
     * Interface for filtering when hit testing.
     */
    public interface AnnotationFilter {
        /**
         * @return true if the annotation should be used for the hit test.
         */
        boolean accept(@NonNull final Annotation annotation);
    }


    @NonNull
    private final AnnotationHitTester hitTesterSource;

    // Listener for filtering.
    @Nullable
    private AnnotationFilter hitTester;

    /** List of types that will be used for hit testing. */
    @NonNull
    private EnumSet<AnnotationType> allowedTypes = EnumSet.allOf(AnnotationType.class);

    public AnnotationHitFinder(@NonNull final AnnotationHitTester hitTesterSource) {
        this.hitTesterSource = hitTesterSource;
    }

    /**
     * Returns the top-most hit that passes the filters, reusing the hit tester's ordered result.
     */
    @Nullable
    public Annotation getFirstHit(@NonNull final MotionEvent event, @NonNull final Matrix documentMatrix, final boolean includeInteractiveForms) {
        for (final Annotation candidate : hitTesterSource.getAnnotationsAt(event, documentMatrix)) {
            if (matches(candidate, includeInteractiveForms)) {
                return candidate;
            }
        }
        return null;
    }

    @NonNull
    public List<Annotation> getHits(@NonNull final MotionEvent event, @NonNull final Matrix documentMatrix, final boolean includeInteractiveForms) {

        // Asks for all overlapping hits so the filters can skip top ones that do not match.
        final List<Annotation> hits = hitTesterSource.getAnnotationsAt(event, documentMatrix);
        final List<Annotation> filteredHits = new ArrayList<>(hits.size());

        for (final Annotation candidate : hits) {
            if (matches(candidate, includeInteractiveForms)) {
                filteredHits.add(candidate);
            }
        }
        return filteredHits;
    }

    /** @return true, if the given annotation is hittable according to the underlying hit tester. */
    public boolean isHittable(@NonNull final Annotation annotation) {
        return hitTesterSource.isHittable(annotation);
    }

    /**
     * @param annotation the annotation to search by.
     * @return the annotations in the annotation's group, or null if the annotation or its group name is
     * null or only a single annotation is in the group.
     */
    @Nullable
    public List<Annotation> getGroupAnnotations(@Nullable final Annotation annotation) {
        if (annotation == null) {
            return null;
        }
        return getGroupAnnotations(annotation.getGroup());
    }

    /**
     * @param groupName the group name to search for.
     * @return the annotations in the given group, or null if the group name is null or only a single
     * annotation is in the group.
     */
    @Nullable
    public List<Annotation> getGroupAnnotations(@Nullable final String groupName) {
        return hitTesterSource.getAnnotationsInGroup(groupName);
    }

    public boolean isSelectable(@NonNull final Annotation annotation) {
        return isTypeAllowed(annotation.getType())
            && AnnotationUtils.isSelectable(annotation)
            && annotation.isAttached();
    }

    @NonNull
    public List<Annotation> getHitsInRect(@NonNull RectF rect, boolean includeInteractiveForms) {
        // No touch slop is applied for rectangle queries.
        final List<Annotation> hits = hitTesterSource.getAnnotationsInRect(rect);
        final List<Annotation> filteredHits = new ArrayList<>(hits.size());

        for (final Annotation candidate : hits) {
            if (matches(candidate, includeInteractiveForms)) {
                filteredHits.add(candidate);
            }
        }
        return filteredHits;
    }

    public void setAllowedTypes(@NonNull EnumSet<AnnotationType> allowedTypes) {
        // The set is stored without copying, so later changes by the caller change which types
        // count as selectable.
        this.allowedTypes = allowedTypes;
    }

    private boolean isTypeAllowed(@NonNull AnnotationType annotationType) {
        return allowedTypes.contains(annotationType);
    }

    /**
     * Passing null removes the filter and accepts every annotation.
     */
    public void setFilter(@Nullable AnnotationFilter hitTester) {
        this.hitTester = hitTester;
    }

    /**
     * Order matters only for cost: the custom filter runs first, then the hit tester's type and
     * hit-test checks.
     */
    private boolean matches(@NonNull final Annotation annotation, boolean includeInteractiveForms) {
        final boolean filterResult = hitTester == null || hitTester.accept(annotation);
        // With interactive forms included, selectability, attachment and the allowed types are not
        // checked.
        return filterResult && isHittable(annotation) && (includeInteractiveForms || isSelectable(annotation));
    }
}
