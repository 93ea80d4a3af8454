package com.pspdfkit.internal.views.page.helpers;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.utilities.PresentationUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Class for detecting annotations being touched. This wraps an AnnotationHitDetector
 * and filters the results based on editability, object visibility and type.
 */
public class EditableAnnotationHitDetector {

  /**
   * An interface to filter out the results
   * See {@link #setAnnotationFilter}
   */
  public interface AnnotationFilter {

    /**
     * Filter the annotation results.
     */
    boolean filter(@NonNull Annotation annotation);
  }

  /**
   * All geometry, caching and group lookups are delegated to this detector. This class only
   * filters its results.
   */
  @NonNull private final AnnotationHitDetector hitDetector;

  @Nullable
  private AnnotationFilter annotationFilter;

  /**
   * Every type is editable by default. The setter stores the caller's set without copying it, so
   * later changes to that set take effect here.
   */
  @NonNull private EnumSet<AnnotationType> editableAnnotationTypes =  EnumSet.allOf(AnnotationType.class);

  public EditableAnnotationHitDetector(@NonNull AnnotationHitDetector hitDetector) {
    this.hitDetector = hitDetector;
  }

  /**
   * Same as {@link #getTouchedAnnotations}, but only returns the first
   * matching annotation.
   */
  @Nullable
  public Annotation getTouchedAnnotation(@NonNull MotionEvent event, @NonNull Matrix matrix, boolean returnDeleted) {
    // The full sorted list is fetched and the first entry that passes the filter is returned.
    // Asking the wrapped detector for only its top hit could return a hit that is then filtered
    // out, hiding a valid one behind it.
    List<Annotation> allTouchedAnnotations = hitDetector.getTouchedAnnotations(event, matrix);
    for (Annotation annotation : allTouchedAnnotations) {
      // Because the input is sorted by distance, the first match is the nearest annotation that
      // passes the filter.
      if (filterAnnotation(annotation, returnDeleted)) {
        return annotation;
      }
    }
    return null;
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
    return hitDetector.getAllMembersOfGroup(group);
  }

  /**
   * Finds and caches all touched annotations at a specific point.
   *
   * @param event The motion event that has happened.
   * @param matrix The matrix used by the view for rendering.
   * @param returnDeleted Return touched annotations even if they are not editable.
   * @return List of annotations which were touched, sorted by distance to touch and then by
   *     z-Position with the first one being the closest one. Empty if no touchable annotations
   *     are currently available.
   */
  @NonNull
  public List<Annotation> getTouchedAnnotations(
      @NonNull MotionEvent event, @NonNull Matrix matrix, boolean returnDeleted) {
    List<Annotation> allTouchedAnnotations = hitDetector.getTouchedAnnotations(event, matrix);
    List<Annotation> touchedEditableAnnotations = new ArrayList<>(allTouchedAnnotations.size());

    // Filter out not editable and deleted annotations.
    for (Annotation annotation : allTouchedAnnotations) {
      if (filterAnnotation(annotation, returnDeleted)) {
        touchedEditableAnnotations.add(annotation);
      }
    }

    return touchedEditableAnnotations;
  }

  /**
   * Finds all touched annotations at the specific rectangle.
   *
   * @param rect the rect with coordinates in view space
   * @param matrix The matrix used by the view for rendering.
   * @param returnDeleted Return touched annotations even if they are not editable.
   * @return List of annotations which were touched, sorted by distance to touch and then by
   *     z-Position with the first one being the closest one. Empty if no touchable annotations
   *     are currently available.
   */
  @NonNull
  public List<Annotation> getTouchedAnnotations(
      @NonNull RectF rect, @NonNull Matrix matrix, boolean returnDeleted) {
    List<Annotation> allTouchedAnnotations = hitDetector.getTouchedAnnotations(rect, matrix);
    List<Annotation> touchedEditableAnnotations = new ArrayList<>(allTouchedAnnotations.size());

    // Filter out not editable and deleted annotations.
    for (Annotation annotation : allTouchedAnnotations) {
      if (filterAnnotation(annotation, returnDeleted)) {
        touchedEditableAnnotations.add(annotation);
      }
    }

    return touchedEditableAnnotations;
  }

  /**
   * Finds all touched annotations at the specific rectangle.
   *
   * @param rect the rect with coordinates in pdf space
   * @param returnDeleted Return touched annotations even if they are not editable.
   * @return List of annotations which were touched, sorted by distance to touch and then by
   *     z-Position with the first one being the closest one. Empty if no touchable annotations
   *     are currently available.
   */
  @NonNull
  public List<Annotation> getTouchedAnnotationsForRectangle(@NonNull final RectF rect, boolean returnDeleted) {
    final List<Annotation> allTouchedAnnotations = hitDetector.getTouchedAnnotationsForRectangle(rect);
    final List<Annotation> touchedEditableAnnotations = new ArrayList<>(allTouchedAnnotations.size());

    // Filter out not editable and deleted annotations.
    for (Annotation annotation : allTouchedAnnotations) {
      if (filterAnnotation(annotation, returnDeleted)) {
        touchedEditableAnnotations.add(annotation);
      }
    }

    return touchedEditableAnnotations;
  }

  /** Returns whether this annotation is rendered and not of an excluded type. */
  public boolean isRendered(@NonNull Annotation annotation) {
    return hitDetector.isRendered(annotation);
  }

  public boolean isEditable(@NonNull Annotation annotation) {
    // The annotation must be of an editable type, editable by its own presentation flags, and
    // attached. All three checks must pass.
    return isEditable(annotation.getType())
        && PresentationUtils.isAnnotationEditable(annotation)
        && annotation.isAttached();
  }

  /** Sets the annotations types that will be considered as editables. */
  public void setEditableAnnotationTypes(@NonNull EnumSet<AnnotationType> editableAnnotationTypes) {
    this.editableAnnotationTypes = editableAnnotationTypes;
  }

  private boolean isEditable(@NonNull AnnotationType type) {
    return editableAnnotationTypes.contains(type);
  }

  /**
   * Set annotation filter. To remove the filter just pass {@code null}.
   */
  public void setAnnotationFilter(@Nullable AnnotationFilter annotationFilter) {
    this.annotationFilter = annotationFilter;
  }

  /**
   * The custom filter runs first. isRendered is always required, and the editability check is
   * skipped only when returnDeleted is true.
   */
  private boolean filterAnnotation(@NonNull Annotation annotation, boolean returnDeleted) {
    // The field is copied to a local first, so a concurrent setAnnotationFilter(null) cannot null
    // it between the check and the call.
    final AnnotationFilter annotationFilter = this.annotationFilter;
    return (annotationFilter == null || annotationFilter.filter(annotation))
        // Filter out not editable and deleted annotations.
        && isRendered(annotation)
        && (returnDeleted || isEditable(annotation));
  }
}
