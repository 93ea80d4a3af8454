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
 * Static type checks combining the editable type set, the always-included types and license
 * features.
 */
public class AnnotationTypeFilters {

    public static final EnumSet<AnnotationType> editableTypes = EnumSet.of(AnnotationType.HIGHLIGHT,
        AnnotationType.STRIKEOUT,
        AnnotationType.UNDERLINE,
        AnnotationType.SQUIGGLY,
        AnnotationType.FREETEXT,
        AnnotationType.NOTE,
        AnnotationType.STAMP,
        AnnotationType.INK,
        AnnotationType.LINE,
        AnnotationType.SQUARE,
        AnnotationType.CIRCLE,
        AnnotationType.POLYGON,
        AnnotationType.POLYLINE,
        AnnotationType.FILE,
        AnnotationType.SOUND,
        AnnotationType.WIDGET,
        AnnotationType.REDACT);

    public static final EnumSet<AnnotationType> alwaysIncludedTypes = EnumSet.of(
        AnnotationType.NOTE,
        AnnotationType.FILE,
        AnnotationType.SOUND);

    /**
     * Only editable types can pass; note, file and sound need no license, widgets need the forms
     * feature, and the rest need annotation editing.
     */
    public static boolean isLicensed(@NonNull final AnnotationType annotationType) {
        // Generally we don't support anything that is not editable.
        if (!editableTypes.contains(annotationType)) {
            return false;
        }

        // These should always be included independent of the selected annotation type.
        if (alwaysIncludedTypes.contains(annotationType)) {
            return true;
        }

        // Otherwise check if we have a valid license to use this data.
        if (annotationType.equals(AnnotationType.WIDGET)) {
            return Modules.getFeatures().hasLicenseFeature(NativeLicenseFeatures.ACRO_FORMS);
        }

        return Modules.getFeatures().hasLicenseFeature(NativeLicenseFeatures.ANNOTATION_EDITING);
    }

    /**
     * Note, file, free text and sound are excluded from placing, even though all are editable.
     */
    public static boolean isPlaceable(@NonNull final AnnotationType annotationType) {
        return annotationType != AnnotationType.NOTE &&
            annotationType != AnnotationType.FILE &&
            annotationType != AnnotationType.FREETEXT &&
            annotationType != AnnotationType.SOUND;
    }

    @NonNull
    public static EnumSet<AnnotationType> withAlwaysIncluded(@NonNull final EnumSet<AnnotationType> annotationTypes) {
        final EnumSet<AnnotationType> result = EnumSet.noneOf(AnnotationType.class);
        for (final AnnotationType annotationType : annotationTypes) {
            if (isLicensed(annotationType)) {
                result.add(annotationType);
            }
        }
        result.addAll(alwaysIncludedTypes);
        return result;
    }

    public static boolean isSupported(@NonNull final Annotation annotation) {
        return isLicensed(annotation.getType());
    }

    @NonNull
    public static List<Annotation> filterSupported(@NonNull final List<Annotation> annotations) {
        List<Annotation> result = new ArrayList<>(annotations.size());
        for (final Annotation annotation : annotations) {
            if (isSupported(annotation)) {
                result.add(annotation);
            }
        }
        return result;
    }

    /**
     * Despite the name, this returns the types that are not placeable, ignoring licensing.
     */
    @NonNull
    public static EnumSet<AnnotationType> getUnsupportedTypes(@NonNull final EnumSet<AnnotationType> annotationTypes) {
        EnumSet<AnnotationType> result = EnumSet.noneOf(AnnotationType.class);
        for (final AnnotationType annotationType : annotationTypes) {
            if (!isPlaceable(annotationType)) {
                result.add(annotationType);
            }
        }
        return result;
    }

    /**
     * True for licensed types that cannot be placed: note, file, sound, and free text when editing
     * is licensed.
     */
    public static boolean isRestricted(@NonNull final Annotation annotation) {
        return isSupported(annotation) && !isPlaceable(annotation.getType());
    }

}
