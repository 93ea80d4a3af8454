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
import com.pspdfkit.internal.core.NativeConvertersKt;
import com.pspdfkit.internal.jni.NativeAnnotationHitDetectionOptions;
import com.pspdfkit.internal.jni.NativeAnnotationType;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.utilities.PresentationUtils;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.utilities.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Class for detecting which annotations were touched by a {@link android.view.MotionEvent}. Depends
 * on a set of touchable annotations being provided via {@link #setTouchableAnnotations(List)}.
 */
public class AnnotationHitDetector {

  /** The pdf-space point of the last hit-test, whose result is held in {@link #cachedTouchResult}. */
  @NonNull private final PointF cachedTouchPoint = new PointF();

  /**
   * List of previously found annotations for the same point.
   * Useful for cases when getTouchedAnnotation and getTouchedAnnotations are called consecutively
   * with the same MotionEvent.
   */
  @NonNull private final List<Annotation> cachedTouchResult = new ArrayList<>();

  /** Reused to hold an incoming view-space point after transforming it into pdf space. */
  @NonNull private final PointF reusePoint = new PointF();

  /**
   * This scratch rect is reused for the 1×1 hit rectangle around the touch point, so no new object
   * is allocated on each touch.
   */
  @NonNull private final RectF reuseHitRect = new RectF();

  /** Used to perform the native hit detection. */
  @Nullable private final InternalPdfDocument document;

  /** Annotations currently able to receive touch events. */
  @NonNull private List<? extends Annotation> touchableAnnotations = Collections.emptyList();

  /**
   * The minimum touch size is in view pixels. It is converted to page units with the current
   * matrix on every query, so the touch target keeps the same size on screen at any zoom.
   */
  private final int minEditableTouchSize;

  @NonNull private final EnumSet<AnnotationType> excludedAnnotationTypes;

  /**
   * This list is never filled in the code shown here. It is passed unchanged to the native
   * hit-detection options.
   */
  private static final ArrayList<NativeAnnotationType> ALL_ANNOTATION_TYPES = new ArrayList<>();

  public AnnotationHitDetector(
      @NonNull Context context,
      @Nullable InternalPdfDocument document,
      @Nullable EnumSet<AnnotationType> excludedAnnotationTypes) {
    this(
        document,
        context.getResources().getDimensionPixelSize(R.dimen.pspdf__min_editable_annotation_touch_size),
        excludedAnnotationTypes);
  }

  public AnnotationHitDetector(
      @Nullable InternalPdfDocument document,
      int minEditableTouchSize,
      @Nullable EnumSet<AnnotationType> excludedAnnotationTypes) {
    this.document = document;
    this.minEditableTouchSize = minEditableTouchSize;
    this.excludedAnnotationTypes =
        excludedAnnotationTypes == null
            ? EnumSet.noneOf(AnnotationType.class)
            : EnumSet.copyOf(excludedAnnotationTypes);
  }

  /**
   * Maps native annotation identifiers back to Java annotations, so that native hit results can be
   * turned into Annotation objects.
   */
  @NonNull private final LongSparseArray<Annotation> touchableAnnotationsSparseArray = new LongSparseArray<>();

  /**
   * Replaces the existing list of touchable annotations with the provided list.
   *
   * @param touchableAnnotations List of annotations currently being able to receive touch events.
   */
  public void setTouchableAnnotations(@NonNull List<? extends Annotation> touchableAnnotations) {
    // Remember the annotations and flush caches with point previous hit-test results.
    this.touchableAnnotations = touchableAnnotations;

    // Build the native annotation map.
    for (Annotation annotation : touchableAnnotations) {
      // Annotations with no native counterpart are kept in touchableAnnotations but get no entry
      // in this map.
      if (annotation.getInternal().getNativeAnnotation() != null) {
        // The map is never cleared. Entries from earlier lists stay in it, and an identifier seen
        // again overwrites its older entry.
        touchableAnnotationsSparseArray.put(
            annotation.getInternal().getNativeAnnotation().getIdentifier(), annotation);
      }
    }
    // The cache lock is held only around the cache state. The list and map above are replaced
    // without it.
    synchronized (this) {
      // Resetting to (0, 0) does not fully invalidate the cache. A later query at exactly page
      // point (0, 0) would match it and return the now cleared, empty result.
      cachedTouchPoint.set(0, 0);
      cachedTouchResult.clear();
    }
  }

  /** Returns whether this annotation is rendered and not of an excluded type. */
  public boolean isRendered(@NonNull Annotation annotation) {
    return !excludedAnnotationTypes.contains(annotation.getType())
        && PresentationUtils.isAnnotationRendered(annotation);
  }

  /**
   * Same as {@link #getTouchedAnnotations(MotionEvent, Matrix)}, but only returns the first
   * matching annotation.
   */
  @Nullable
  public Annotation getTouchedAnnotation(@NonNull MotionEvent event, @NonNull Matrix matrix) {
    final List<Annotation> result = getTouchedAnnotations(event.getX(), event.getY(), matrix, false);
    return Utilities.firstOrNull(result);
  }

  /**
   * Finds all touchable annotations at a specific point.
   *
   * @param event {@link android.view.MotionEvent} touching the view.
   * @param matrix The matrix used by the view for rendering.
   * @return List of annotations which were touched, sorted by distance to touch and then by
   *     z-Position with the first one being the closest one. Empty if no touchable annotations
   *     are currently available.
   */
  @NonNull
  public List<Annotation> getTouchedAnnotations(@NonNull MotionEvent event, @NonNull Matrix matrix) {
    return getTouchedAnnotations(event.getX(), event.getY(), matrix, true);
  }

  private boolean touchTargetsAvailable() {
    // Both must hold. With no document there is nothing to run native detection on, and with no
    // targets the result would be empty anyway.
    return !touchableAnnotations.isEmpty() && document != null;
  }

  /**
   * Finds all touchable annotations at a specific area.
   *
   * @param rect the rect with coordinates in view space
   * @param matrix the matrix used by the view for rendering
   * @return List of annotations which were touched, sorted by distance to touch and then by
   *     z-Position with the first one being the closest one. Empty if no touchable annotations
   *     are currently available.
   */
  @NonNull
  public List<Annotation> getTouchedAnnotations(@NonNull RectF rect, @NonNull Matrix matrix) {
    if (!touchTargetsAvailable()) {
      return Collections.emptyList();
    }
    final PointF topLeft = new PointF(rect.left, rect.top);
    final PointF bottomRight = new PointF(rect.right, rect.bottom);
    TransformationUtils.convertViewPointToPdfPoint(topLeft, matrix);
    TransformationUtils.convertViewPointToPdfPoint(bottomRight, matrix);
    final RectF pdfRect = new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
    pdfRect.sort();
    return getTouchedAnnotationsFromPdfRect(pdfRect, getTransformedTouchSize(matrix));
  }

  /**
   * Finds all touchable annotations at a specific rectangle.
   *
   * @param rect the rect with coordinates in pdf space
   * @return List of annotations which were touched, sorted by distance to touch and then by
   *     z-Position with the first one being the closest one. Empty if no touchable annotations
   *     are currently available.
   */
  @NonNull
  public List<Annotation> getTouchedAnnotationsForRectangle(@NonNull RectF rect) {
    if (!touchTargetsAvailable()) {
      return Collections.emptyList();
    }
    // A size of 0 means the rectangle is used as given, with no minimum touch-size padding.
    return getTouchedAnnotationsFromPdfRect(rect, 0);
  }

  /**
   * Finds and caches all touched annotations at a specific point.
   *
   * @param x The x-coordinate of the point on screen that should be used for the hit-test.
   * @param y The y-coordinate of the point on screen that should be used for the hit-test.
   * @param matrix The matrix used by the view for rendering.
   * @param returnAllFound If <code>true</code> all found annotation for the given point are
   *     returned, only the closest annotation otherwise.
   * @return List of annotations which were touched, sorted by distance to touch and then by
   *     z-Position with the first one being the closest one. Empty if no touchable annotations
   *     are currently available.
   */
  @NonNull
  public List<Annotation> getTouchedAnnotations(
      float x, float y, @NonNull Matrix matrix, boolean returnAllFound) {
    if (!touchTargetsAvailable()) {
      return Collections.emptyList();
    }

    reusePoint.set(x, y);
    TransformationUtils.convertViewPointToPdfPoint(reusePoint, matrix);

    // The point is widened to a 1×1 rect in page units, because the native detector works on
    // rectangles.
    reuseHitRect.set(reusePoint.x, reusePoint.y, reusePoint.x + 1, reusePoint.y + 1);
    synchronized (this) {
      // The cache matches only on exact float equality, and only against the most recent point. It
      // helps when the single and the list lookup run for the same event one after the other.
      if (cachedTouchPoint.equals(reusePoint)) {
        // createResult copies or wraps the cached list, so callers never hold the cache list
        // itself.
        return createResult(cachedTouchResult, returnAllFound);
      }
    }

    // Actual hit-test.
    List<Annotation> smallestHit = getTouchedAnnotationsFromPdfRect(reuseHitRect, getTransformedTouchSize(matrix));

    // Remember the annotations found at this point.
    synchronized (this) {
      cachedTouchPoint.set(reusePoint);
      cachedTouchResult.clear();
      cachedTouchResult.addAll(smallestHit);
      return createResult(cachedTouchResult, returnAllFound);
    }
  }

  /** Returns all currently touchable annotations. */
  private List<Annotation> getUsableAnnotations() {
    final List<Annotation> usableGroupAnnotations = new ArrayList<>(touchableAnnotations.size());
    // Keep only annotations that are rendered and attached.
    for (Annotation annotation : touchableAnnotations) {
      // The list is rebuilt on every call, so changes to rendering, attachment or excluded types
      // take effect immediately.
      if (isRendered(annotation) && annotation.isAttached()) {
        usableGroupAnnotations.add(annotation);
      }
    }
    return usableGroupAnnotations;
  }

  /**
   * Get all members of the group the provided annotation is in. If the annotation is not in a group
   * or the group has only one usable member <code>null</code> will be returned.
   */
  @Nullable
  public List<Annotation> getAllMembersOfGroup(@Nullable final Annotation annotation) {
    if (annotation == null) {
      return null;
    }
    return getAllMembersOfGroup(annotation.getGroup());
  }

  /**
   * Get all members of the group the provided annotation is in. If the annotation is not in a group
   * or the group has only one usable member <code>null</code> will be returned.
   */
  @Nullable
  public List<Annotation> getAllMembersOfGroup(@Nullable final String group) {
    if (group == null) {
      return null;
    }
    final List<Annotation> usableGroupAnnotations = getUsableAnnotations();

    final List<Annotation> groupMembers = new ArrayList<>(usableGroupAnnotations.size());
    for (Annotation groupAnnotation : usableGroupAnnotations) {
      if (group.equals(groupAnnotation.getGroup())) {
        groupMembers.add(groupAnnotation);
      }
    }
    // A group with a single member counts as no group, so callers get null instead of a list of
    // one. A group with no usable members returns an empty list, not null.
    if (groupMembers.size() == 1) {
      return null;
    }
    return groupMembers;
  }

  /**
   * Returns the predefined size of a touch event transformed into pdf space.
   *
   * @param matrix The matrix used by the view for rendering.
   */
  private float getTransformedTouchSize(final Matrix matrix) {
    return TransformationUtils.convertViewSizeToPdfSize(minEditableTouchSize, matrix);
  }

  /** Returns a list of all touched annotations in the given pdf-space rectangle. */
  @NonNull
  private List<Annotation> getTouchedAnnotationsFromPdfRect(RectF rect, float minimalSize) {
    final List<Annotation> usableAnnotations = getUsableAnnotations();
    if (usableAnnotations.isEmpty()) {
      return Collections.emptyList();
    }

    // document is non-null here only because every public caller checks touchTargetsAvailable
    // first. The native result is ordered by distance and then z-position, as the method docs
    // state.
    return NativeConvertersKt.nativeAnnotationPagerToAnnotationList(
        document.getPdfObjectsHitDetector().filterAndSortAnnotationsAtPdfRect(
            NativeConvertersKt.annotationListToNativeAnnotationPager(usableAnnotations),
            rect,
            new NativeAnnotationHitDetectionOptions(ALL_ANNOTATION_TYPES, minimalSize, true)),
        touchableAnnotationsSparseArray);
  }

  @NonNull
  private List<Annotation> createResult(
      @NonNull List<Annotation> annotations, boolean returnAllTouched) {
    if (returnAllTouched) {
      return new ArrayList<>(annotations);
    }
    // With returnAllTouched false, only the nearest hit is returned. An empty input gives an empty
    // list.
    return annotations.size() != 0 ? Collections.singletonList(annotations.get(0)) : Collections.emptyList();
  }
}
