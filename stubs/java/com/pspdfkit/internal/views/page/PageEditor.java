// Stand-in for the PDF SDK's internal com.pspdfkit.internal.views.page.PageEditor: the annotation selection of one page
// (only the members its sources call); it keeps the selected annotations and has no selection layout.
package com.pspdfkit.internal.views.page;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PageEditor {
    private final List<Annotation> selectedAnnotations = new ArrayList<>();

    /** Whether a selected annotation's view can be moved into the selection layout; this stand-in has none. */
    public static boolean isAnnotationExtractableToSelectionLayout(@NonNull Annotation annotation) {
        return false;
    }

    public void setSelectedAnnotations(@NonNull Annotation... annotations) {
        selectedAnnotations.clear();
        selectedAnnotations.addAll(Arrays.asList(annotations));
    }

    @NonNull
    public List<Annotation> getSelectedAnnotations() {
        return new ArrayList<>(selectedAnnotations);
    }

    @NonNull
    public List<Annotation> getAnnotations() {
        return getSelectedAnnotations();
    }

    public boolean hasSelectedAnnotations() {
        return !selectedAnnotations.isEmpty();
    }

    public boolean hasSelection() {
        return hasSelectedAnnotations();
    }

    public void clearSelection() {
        selectedAnnotations.clear();
    }

    public void removeAnnotation(@NonNull Annotation annotation) {
        selectedAnnotations.remove(annotation);
    }

    public void onAnnotationCreated(@NonNull Annotation annotation) {}

    public void finishEditing(boolean saveChanges, boolean animateFadeOut) {
        selectedAnnotations.clear();
    }

    public boolean consumesTap(@NonNull MotionEvent event) {
        return false;
    }

    public boolean isTouchOnSelectedAnnotation(@NonNull MotionEvent event) {
        return false;
    }

    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return false;
    }

    public void refresh() {}

    public void refreshSelectedAnnotationView(@NonNull Annotation annotation) {}

    public void returnSelectedAnnotationViewsTemporarily() {}

    public void updateSelectionLayout() {}
}
