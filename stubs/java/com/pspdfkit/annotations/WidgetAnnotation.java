// Stand-in for the PDF SDK's com.pspdfkit.annotations.WidgetAnnotation: the on-page part of a form field.
package com.pspdfkit.annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.forms.FormElement;

import io.reactivex.rxjava3.core.Maybe;

public class WidgetAnnotation extends Annotation {
    protected WidgetAnnotation(int pageIndex) {
        super(pageIndex);
    }

    @NonNull
    @Override
    public AnnotationType getType() { return AnnotationType.WIDGET; }

    @Nullable private FormElement formElement;
    @Nullable private Action action;

    @Nullable public FormElement getFormElement() { return formElement; }
    public void setFormElement(@Nullable FormElement formElement) { this.formElement = formElement; }
    @NonNull public Maybe<FormElement> getFormElementAsync() { return formElement == null ? Maybe.empty() : Maybe.just(formElement); }
    @Nullable public Action getAction() { return action; }
}
