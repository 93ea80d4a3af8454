package be.pellatix.advertising.userprofile.base.annotation

/**
 * Defines which code was documented in the Kdoc.
 */
enum class DocumentedCode {
    /**
     * Each constant names one kind of code element that a KDoc covers.
     */
    CONSTRUCTOR,
    CLASS_NAME,
    METHOD_NAME,
    METHOD_PARAMETERS,
    ENUM_CONSTANTS,
    FIELD_NAME
}
