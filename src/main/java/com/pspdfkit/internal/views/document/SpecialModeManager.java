package com.pspdfkit.internal.views.document;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.datastructures.Range;
import com.pspdfkit.datastructures.TextSelectionRectangles;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import java.util.List;

/** Interface used to simplify document view management of special modes. */
public interface SpecialModeManager {

    /**
     * Enters text selection mode on the given selection.
     *
     * @param pageIndex The index of the page containing the rectangles passed in.
     * @param rects Rectangles and text for which the text selection should be shown.
     */
    void enterTextSelectionMode(@IntRange(from = 0) int pageIndex, @NonNull TextSelectionRectangles rects);

    /**
     * Enters text selection mode on the given selection.
     *
     * @param pageIndex The index of the page containing the rectangles passed in.
     * @param selection Range with indices of the first and last character that should be selected.
     */
    void enterTextSelectionMode(@IntRange(from = 0) int pageIndex, @NonNull Range selection);

    /** Enters editing mode for the provided annotations. */
    void enterAnnotationEditingMode(@NonNull List<Annotation> annotations);

    /** Enters Annotation Creation Mode with given tool that should be used for creating new annotation(s). */
    void enterAnnotationCreationMode(@NonNull AnnotationTool annotationTool);

    /**
     * Enters Annotation Creation Mode with given tool and variant that should be used
     * for creating a new annotation.
     */
    void enterAnnotationCreationMode(@NonNull AnnotationTool annotationTool, @NonNull AnnotationToolVariant variant);

    /** Enters form editing mode for a form element. */
    void enterFormEditingMode(@NonNull FormElement formElement);

    /** Enters content editing mode. */
    void enterContentEditingMode();

    /** Exits the currently active mode. */
    void exitCurrentlyActiveMode();
}
