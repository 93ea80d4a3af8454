package com.pspdfkit.internal.annotations.actions

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Represents a reference to another annotation or to an Acroform field.
 */
@StabilityInferred(parameters = 0)
class AnnotationReference {

    val objectNumber: Int
    val generationNumber: Int

    /**
     * If null, then the annotation is referred to via its object and generation number.
     */
    val fieldName: String?

    constructor(objectNumber: Int, generationNumber: Int) {
        this.objectNumber = objectNumber
        this.generationNumber = generationNumber
        fieldName = null
    }

    /**
     * Object and generation numbers are zero here, so two field-name references with the same name
     * compare equal.
     */
    constructor(fieldName: String) {
        objectNumber = 0
        generationNumber = 0
        this.fieldName = fieldName
    }

    constructor(fieldName: String?, objectNumber: Int, generationNumber: Int) {
        this.objectNumber = objectNumber
        this.fieldName = fieldName
        this.generationNumber = generationNumber
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality ignores generationNumber, so references differing only in generation are equal;
        // hashCode matches by also leaving it out.
        if (other !is AnnotationReference) return false

        if (objectNumber != other.objectNumber) return false
        if (fieldName != other.fieldName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = objectNumber
        // fieldName.hashCode() on a null String? yields 0 in Kotlin, so references addressed only
        // by object number still hash consistently.
        result = 31 * result + fieldName.hashCode()
        return result
    }

    override fun toString(): String {
        // Any non-null fieldName makes this print as a form element, even when the three-argument
        // constructor also set object numbers.
        return if (fieldName != null) "FormElement(fieldName=$fieldName)" else "Annotation(objectNumber=$objectNumber,generationNumber=$generationNumber)"
    }
}
