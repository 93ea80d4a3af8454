// Stand-in for the PDF SDK's annotation clipboard (internal): annotations can be copied when there are any.
package com.pspdfkit.internal.annotations.clipboard;

import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;

import java.util.List;

public class AnnotationClipboard {
    public boolean canAnnotationsBeCopied(@Nullable List<? extends Annotation> annotations) {
        return annotations != null && !annotations.isEmpty();
    }

    public void resetCurrentAnnotations() { }
}
