package be.pellatix.advertising.banner.xandr.util

/**
 * Kind of leadform field a validation applies to, deciding how it is checked.
 */
internal enum class FieldValidationType {
    CHECKBOX,
    INPUT,
    SUBMIT
}
