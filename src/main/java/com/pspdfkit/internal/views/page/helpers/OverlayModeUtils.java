package com.pspdfkit.internal.views.page.helpers;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.jni.NativeLicenseFeatures;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Utility methods for the annotation overlay mode.
 */
public class OverlayModeUtils {
  /**
   * These are the types the overlay can draw at all. supportsAnnotationOverlay also applies
   * license checks on top of this set.
   */
  public static final EnumSet<AnnotationType> OVERLAY_ANNOTATION_TYPES = EnumSet.noneOf(AnnotationType.class);

  /**
   * These types are supported whatever the license, and sanitizeAnnotationTypesForOverlayMode
   * always adds them.
   */
  public static final EnumSet<AnnotationType> DEFAULT_OVERLAY_TYPES =
      EnumSet.of(AnnotationType.NOTE, AnnotationType.FILE, AnnotationType.SOUND);
  static {
    OVERLAY_ANNOTATION_TYPES.add(AnnotationType.HIGHLIGHT);
    OVERLAY_ANNOTATION_TYPES.add(AnnotationType.STRIKEOUT);
    OVERLAY_ANNOTATION_TYPES.add(AnnotationType.UNDERLINE);
    OVERLAY_ANNOTATION_TYPES.add(AnnotationType.SQUIGGLY);
    OVERLAY_ANNOTATION_TYPES.add(AnnotationType.FREETEXT);
    OVERLAY_ANNOTATION_TYPES.add(AnnotationType.NOTE);
    OVERLAY_ANNOTATION_TYPES.add(AnnotationType.STAMP);
    OVERLAY_ANNOTATION_TYPES.add(AnnotationType.INK);
    OVERLAY_ANNOTATION_TYPES.add(AnnotationType.LINE);
    OVERLAY_ANNOTATION_TYPES.add(AnnotationType.SQUARE);
    OVERLAY_ANNOTATION_TYPES.add(AnnotationType.CIRCLE);
    OVERLAY_ANNOTATION_TYPES.add(AnnotationType.POLYGON);
    OVERLAY_ANNOTATION_TYPES.add(AnnotationType.POLYLINE);
    OVERLAY_ANNOTATION_TYPES.add(AnnotationType.FILE);
    OVERLAY_ANNOTATION_TYPES.add(AnnotationType.SOUND);
    // Widgets are only supported if AcroForms are licensed. We can't check for that here statically, so we do it in
    // #supportsAnnotationOverlay()
    OVERLAY_ANNOTATION_TYPES.add(AnnotationType.WIDGET);
    OVERLAY_ANNOTATION_TYPES.add(AnnotationType.REDACT);
  }

  /**
   * Returns a new set with only the passed annotation types that are supported by the annotation overlay,
   * plus the types that are required for the overlay mode.
   */
  @NonNull
  public static EnumSet<AnnotationType> sanitizeAnnotationTypesForOverlayMode(@NonNull EnumSet<AnnotationType> annotationTypes) {
    EnumSet<AnnotationType> result = EnumSet.noneOf(AnnotationType.class);
    for (AnnotationType type : annotationTypes) {
      if (supportsAnnotationOverlay(type)) {
        result.add(type);
      }
    }
    // The default types are added even if the caller left them out, so the result is never empty.
    result.addAll(DEFAULT_OVERLAY_TYPES);
    return result;
  }

  /**
   * Filters the passed list of annotations for only annotations that can be drawn by the overlay mode.
   */
  @NonNull
  public static List<Annotation> sanitizeAnnotationsForOverlayMode(@NonNull List<Annotation> annotations) {
    List<Annotation> result = new ArrayList<>(annotations.size());
    for (Annotation annotation : annotations) {
      if (supportsAnnotationOverlay(annotation)) {
        result.add(annotation);
      }
    }
    return result;
  }

  /**
   * Checks if the given annotation type is supported by the overlay of the annotation layer.
   */
  public static boolean supportsAnnotationOverlay(@NonNull Annotation annotation) {
    return supportsAnnotationOverlay(annotation.getType());
  }

  /**
   * Checks if the given annotation type is supported by the overlay of the annotation layer.
   */
  public static boolean supportsAnnotationOverlay(@NonNull AnnotationType type) {
    // Checking membership first means types outside the overlay set are rejected before any
    // license lookup.
    if (!OVERLAY_ANNOTATION_TYPES.contains(type)) {
      return false;
    }
    // Default overlay types are always supported.
    if (DEFAULT_OVERLAY_TYPES.contains(type)) {
      return true;
    }
    if (type == AnnotationType.WIDGET) {
      // Widgets additionally require the ACRO_FORMS license feature.
      return Modules.getFeatures().hasLicenseFeature(NativeLicenseFeatures.ACRO_FORMS);
    } else {
      // All other non-default types require the license to allow editing annotations or
      // signatures.
      return Modules.getFeatures().canEditAnnotationsOrSignaturesWithLicense();
    }
  }

  /**
   * Returns the passed annotation types that have no rendered annotation view, i.e. the types handled by the
   * low memory overlay.
   */
  @NonNull
  public static EnumSet<AnnotationType> getLowMemoryAnnotationTypesForOverlayMode(
      @NonNull EnumSet<AnnotationType> relevantAnnotationTypes) {
    final EnumSet<AnnotationType> lowMemoryAnnotationTypes = EnumSet.noneOf(AnnotationType.class);
    // We remove all annotations that have a rendered view. The low memory overlay just contains
    // annotations that don't have a view based rendering.
    for (AnnotationType annotationType : relevantAnnotationTypes) {
      if (!hasRenderedAnnotationView(annotationType)) {
        lowMemoryAnnotationTypes.add(annotationType);
      }
    }
    return lowMemoryAnnotationTypes;
  }

  /**
   * Checks if the given annotation can be drawn by the low memory overlay.
   */
  public static boolean supportsLowMemoryAnnotationOverlay(@NonNull final Annotation annotation) {
    // The overlay support check also applies the license rules, unlike hasRenderedAnnotationView
    // alone.
    return supportsAnnotationOverlay(annotation) && !hasRenderedAnnotationView(annotation.getType());
  }

  /**
   * Returns false for note, file, free text and sound annotations, true for all other types.
   */
  public static boolean hasRenderedAnnotationView(@NonNull final AnnotationType annotationType) {
    // FREETEXT is both an overlay type and has no rendered view here. Unlike NOTE, FILE and SOUND,
    // it is not a default type, so it still depends on the license check.
    return annotationType != AnnotationType.NOTE
        && annotationType != AnnotationType.FILE
        && annotationType != AnnotationType.FREETEXT
        && annotationType != AnnotationType.SOUND;
  }
}
