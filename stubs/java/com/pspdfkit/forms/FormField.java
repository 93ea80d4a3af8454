// Stand-in for the PDF SDK's com.pspdfkit.forms.FormField: a form field of a document with its elements.
package com.pspdfkit.forms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.AnnotationTriggerEvent;
import com.pspdfkit.internal.jni.NativeFormControl;
import com.pspdfkit.internal.jni.NativeFormField;

import java.util.ArrayList;
import java.util.List;

public class FormField {
    @NonNull private final FormType type;
    @NonNull private final NativeFormField nativeFormField;
    @NonNull private final List<FormElement> formElements = new ArrayList<>();
    @NonNull private final Internal internal = new Internal();

    public FormField(@NonNull FormType type, @NonNull NativeFormField nativeFormField) {
        this.type = type;
        this.nativeFormField = nativeFormField;
    }

    @NonNull public FormType getType() { return type; }
    @NonNull public String getName() { return nativeFormField.getName(); }
    @NonNull public String getFullyQualifiedName() { return nativeFormField.getFQN(); }
    @NonNull public List<FormElement> getFormElements() { return formElements; }
    @Nullable public Action getAdditionalAction(@NonNull AnnotationTriggerEvent event) { return null; }
    @NonNull public Internal getInternal() { return internal; }
    /** The native form values are absent here, so there is nothing to reset. */
    public boolean reset() { return false; }

    /** The parts of a form field that the SDK keeps off its public API. */
    public final class Internal {
        @NonNull private final NativeFormControl nativeFormControl = new NativeFormControl();

        @NonNull public NativeFormField getNativeFormField() { return nativeFormField; }
        @NonNull public NativeFormControl getNativeFormControl() { return nativeFormControl; }
    }
}
