// Stand-in for the PDF SDK's internal com.pspdfkit.internal.views.annotations.AnnotationViewGroup: one view that shows
// several annotations (only the members its sources call).
package com.pspdfkit.internal.views.annotations;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

import java.util.List;

public interface AnnotationViewGroup {
    @NonNull
    List<? extends Annotation> getAnnotations();
}
