// Stand-in for the PDF SDK's InternalFormProvider (internal): makes form fields from native ones; documents of this
// stand-in carry no form elements.
package com.pspdfkit.internal.forms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.forms.FormField;
import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.model.InternalPdfDocument;

import java.util.List;

public class InternalFormProvider {
    @NonNull private final InternalPdfDocument document;

    public InternalFormProvider(@NonNull InternalPdfDocument document) {
        this.document = document;
    }

    @NonNull
    public FormField createFormField(int providerIndex, @NonNull NativeFormField nativeFormField) {
        return new FormField(FormType.UNKNOWN, nativeFormField);
    }

    @Nullable
    public FormElement createFormElement(@NonNull FormField formField, @NonNull WidgetAnnotation annotation) { return null; }

    public void attachFormElement(@NonNull FormField formField, @NonNull List<FormElement> elements) {
        formField.getFormElements().addAll(elements);
    }
}
