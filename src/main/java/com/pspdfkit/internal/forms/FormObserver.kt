package com.pspdfkit.internal.forms

import com.pspdfkit.forms.FormElement
import com.pspdfkit.forms.FormField

private const val LOG_TAG = "PSPDF.FormObserver"

/**
 * Returns the [FormElement] corresponding to the annotation with the specified object number.
 *
 * @return A [FormElement] if a form element with the specified object number is found otherwise null.
 */
internal fun FormField.getFormElement(annotationObjectNumber: Int): FormElement? {
    // The first element with a matching annotation object number wins. Returns null if
    // formElements is empty or has no match.
    return formElements.firstOrNull { it.annotation.objectNumber == annotationObjectNumber }
}
