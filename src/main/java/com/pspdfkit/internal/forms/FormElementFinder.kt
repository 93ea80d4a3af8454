package com.pspdfkit.internal.forms

import com.pspdfkit.forms.FormElement
import com.pspdfkit.forms.FormField

/**
 * Locates a [FormElement] by its [FormElement.getAnnotation]'s [Annotation.getObjectNumber].
 *
 * @return A [FormElement] corresponding to the given object number, or null if not found.
 */
internal fun findByObjectNumber(field: FormField, objectNumber: Int): FormElement? =
    field.searchByObjectNumber(objectNumber)

/**
 * Only the first element whose annotation has the given object number is returned, or null when
 * there is none.
 */
private fun FormField.searchByObjectNumber(annotationObjectNumber: Int): FormElement? =
    formElements.find { it.annotation.objectNumber == annotationObjectNumber }
