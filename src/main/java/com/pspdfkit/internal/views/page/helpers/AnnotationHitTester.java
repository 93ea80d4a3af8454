package com.pspdfkit.internal.views.page.helpers;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.pspdfkit.R;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.core.PermissionConverter;
import com.pspdfkit.internal.jni.NativeAnnotationHitDetectionOptions;
import com.pspdfkit.internal.jni.NativeAnnotationType;
import com.pspdfkit.internal.model.InternalDocument;
import com.pspdfkit.internal.utilities.AnnotationUtils;
import com.pspdfkit.internal.utilities.MatrixUtils;
import com.pspdfkit.internal.utilities.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Will find annotations for hit testing on the page and cache the found annotations
 * based on the passed in point. This allows the result to be recycled if the user passes
 * in the same point twice.
 */
public class AnnotationHitTester {

    /**
     * Shared by all instances and never filled here, so every hit query passes the same empty type
     * list.
     */
    private static final ArrayList<NativeAnnotationType> nativeTypes = new ArrayList<>();

    @NonNull private List<? extends Annotation> annotations = Collections.emptyList();
    /**
     * Entries are only added, never removed, so identifiers from earlier annotation lists stay
     * mapped after setAnnotations.
     */
    @NonNull private final LongSparseArray<Annotation> annotationsById = new LongSparseArray<>();
    @Nullable private final InternalDocument document;
    @NonNull private final PointF lastHitPoint = new PointF();
    @NonNull private final List<Annotation> hitAnnotations = new ArrayList<>();
    @NonNull private final PointF touchPoint = new PointF();
    @NonNull private final RectF hitRect = new RectF();

    @NonNull private final EnumSet<AnnotationType> ignoredTypes;

    /** Touch slop used to interact with annotations in pixels. */
    private final int touchSlop;

    public AnnotationHitTester(@NonNull final Context context,
                               @Nullable final InternalDocument document,
                               @Nullable final EnumSet<AnnotationType> ignoredTypes) {
        this(document,
                context.getResources().getDimensionPixelSize(R.dimen.pspdf__min_editable_annotation_touch_size),
                ignoredTypes);
    }

    public AnnotationHitTester(@Nullable final InternalDocument document,
                               final int touchSlop,
                               @Nullable final EnumSet<AnnotationType> ignoredTypes) {
        this.document = document;
        this.touchSlop = touchSlop;
        // The set is copied so later changes to the caller's set do not affect filtering; null
        // means nothing is ignored.
        this.ignoredTypes = ignoredTypes == null ? EnumSet.noneOf(AnnotationType.class) : EnumSet.copyOf(ignoredTypes);
    }

    /**
     * Converts the pixel slop into page units through the inverse of the document matrix, so the
     * slop stays constant on screen at any zoom.
     */
    private float scaleTouchSlop(@NonNull final Matrix documentMatrix) {
        return MatrixUtils.invertMapScale(touchSlop, documentMatrix);
    }

    public boolean isHittable(@NonNull final Annotation annotation) {
        return !ignoredTypes.contains(annotation.getType()) && AnnotationUtils.isHitTestable(annotation);
    }

    @NonNull
    public List<Annotation> getAnnotationsAt(@NonNull final MotionEvent event,
                                             @NonNull final Matrix documentMatrix) {
        return hitTest(event.getX(), event.getY(), documentMatrix, true);
    }

    @Nullable
    public Annotation getAnnotationAt(@NonNull final MotionEvent event,
                                      @NonNull final Matrix documentMatrix) {
        return Utilities.firstOrNull(hitTest(event.getX(), event.getY(), documentMatrix, false));
    }

    @NonNull
    public List<Annotation> getAnnotationsInRect(@NonNull RectF rect) {
        if (!hasAnnotations()) {
            return Collections.emptyList();
        }
        return findAnnotationsAtRect(rect, 0);
    }

    @NonNull
    public List<Annotation> hitTest(final float x, final float y, @NonNull final Matrix documentMatrix, final boolean allowMultiple) {
        if (!hasAnnotations()) {
            return Collections.emptyList();
        }

        // Feed touch point through inverted matrix.
        touchPoint.set(x, y);
        // Maps the view coordinate into page space so it can be compared with annotation bounds.
        MatrixUtils.invertMapPoint(touchPoint, documentMatrix);

        // Set a hit rectangle with a size of one unit at the touch point.
        hitRect.set(
                touchPoint.x, touchPoint.y,
                touchPoint.x + 1,
                touchPoint.y + 1
        );

        // The cache check and the cache update are locked separately so the native search runs
        // without holding the lock.
        synchronized (this) {
            // Reuse the cached hits if the touch point did not change.
            if (lastHitPoint.equals(touchPoint)) {
                return filterHits(hitAnnotations, allowMultiple);
            }
        }

        // A hit counts if it lies within the scaled slop of the one-unit rectangle.
        final List<Annotation> hits = findAnnotationsAtRect(hitRect, scaleTouchSlop(documentMatrix));

        synchronized (this) {
            lastHitPoint.set(touchPoint);
            hitAnnotations.clear();
            hitAnnotations.addAll(hits);
            // filterHits returns a new list, so callers never get the cached list itself.
            return filterHits(hitAnnotations, allowMultiple);
        }
    }

    public void setAnnotations(@NonNull final List<? extends Annotation> annotations) {
        this.annotations = annotations;

        for (final Annotation annotation : annotations) {
            if (annotation.getInternal().getNativeAnnotation() != null) {
                annotationsById.put(annotation.getInternal().getNativeAnnotation().getIdentifier(), annotation);
            }
        }

        synchronized (this) {
            // Resets the cache key; a later query at page point (0, 0) reuses the now empty cached
            // hits.
            lastHitPoint.set(0, 0);
            hitAnnotations.clear();
        }
    }

    private List<Annotation> getAttachedAnnotations() {
        final List<Annotation> result = new ArrayList<>(annotations.size());
        for (Annotation annotation : annotations) {
            // Only attached annotations that pass the hittable check are sent to the native search
            // or group lookups.
            if (isHittable(annotation) && annotation.isAttached()) {
                result.add(annotation);
            }
        }
        return result;
    }

    /**
     * @param groupName the group name to search for.
     * @return the annotations in the given group, or null if the group name is null or only a single
     * annotation is in the group.
     */
    @Nullable
    public List<Annotation> getAnnotationsInGroup(@Nullable final String groupName) {
        if (groupName == null) {
            return null;
        }
        final List<Annotation> attachedAnnotations = getAttachedAnnotations();
        List<Annotation> list = new ArrayList<>(attachedAnnotations.size());
        for (final Annotation candidate : attachedAnnotations) {
            if (groupName.equals(candidate.getGroup())) {
                list.add(candidate);
            }
        }
        // An empty list is returned when no attached annotation matches, which differs from the
        // null returned for a group of one.
        return list.size() == 1 ? null : list;
    }

    @NonNull
    private List<Annotation> findAnnotationsAtRect(RectF rect, float touchSlop) {
        final List<Annotation> attachedAnnotations = getAttachedAnnotations();
        if (attachedAnnotations.isEmpty()) {
            return Collections.emptyList();
        }

        // Native results are mapped back to Java objects through annotationsById, so the map must
        // hold every attached annotation.
        return PermissionConverter.fromNative(document.getNativeDocument().
                filterAndSortAnnotationsAtPdfRect(PermissionConverter.toNative(attachedAnnotations), rect,
                        new NativeAnnotationHitDetectionOptions(nativeTypes, touchSlop, true)),
                annotationsById);
    }

    /**
     * Finds the right hits from all possible regions.
     *
     * @param hits a non null sorted list of annotations
     * @param allowMultiple if true all hits are returned otherwise only the top most hit.
     * @return the queried list of annotations.
     */
    @NonNull
    private List<Annotation> filterHits(@NonNull final List<Annotation> hits, final boolean allowMultiple) {
        if (allowMultiple) {
            return new ArrayList<>(hits);
        }

        if (hits.size() != 0) {
            return Collections.singletonList(hits.get(0));
        } else {
            return Collections.emptyList();
        }
    }

    private boolean hasAnnotations() {
        return !annotations.isEmpty() && document != null;
    }
}
