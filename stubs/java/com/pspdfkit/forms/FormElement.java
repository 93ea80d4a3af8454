// Stand-in for the PDF SDK's com.pspdfkit.forms.FormElement: one widget of a form field, in tab order with the others.
package com.pspdfkit.forms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.WidgetAnnotation;

public abstract class FormElement {
    @NonNull private final FormField formField;
    @NonNull private final WidgetAnnotation annotation;
    @Nullable private FormElement previousElement;
    @Nullable private FormElement nextElement;

    protected FormElement(@NonNull FormField formField, @NonNull WidgetAnnotation annotation) {
        this.formField = formField;
        this.annotation = annotation;
    }

    @NonNull public FormField getFormField() { return formField; }
    @NonNull public WidgetAnnotation getAnnotation() { return annotation; }
    @NonNull public FormType getType() { return formField.getType(); }
    @NonNull public String getName() { return formField.getName(); }
    @NonNull public String getFullyQualifiedName() { return formField.getFullyQualifiedName(); }
    /** The native field flags are absent here, so no element is read-only. */
    public boolean isReadOnly() { return false; }
    @Nullable public FormElement getPreviousElement() { return previousElement; }
    public void setPreviousElement(@Nullable FormElement previousElement) { this.previousElement = previousElement; }
    @Nullable public FormElement getNextElement() { return nextElement; }
    public void setNextElement(@Nullable FormElement nextElement) { this.nextElement = nextElement; }
}
