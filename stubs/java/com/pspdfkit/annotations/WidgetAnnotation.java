// Stand-in for the PDF SDK's com.pspdfkit.annotations.WidgetAnnotation: the on-page part of a form field.
package com.pspdfkit.annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.forms.FormElement;

public class WidgetAnnotation extends Annotation {
    protected WidgetAnnotation(int pageIndex) {
        super(pageIndex);
    }

    @NonNull
    @Override
    public AnnotationType getType() { return AnnotationType.WIDGET; }

    @Nullable public FormElement getFormElement() { return null; }
}
