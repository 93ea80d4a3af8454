package be.pellatix.advertising.banner.xandr.util

/**
 * One registered validation rule of a leadform field.
 */
internal data class FieldValidation(
    val fieldName: String,
    val type: FieldValidationType,
    val id: String,
    val regex: String? = null,
    val required: Boolean? = null,
    val messageRequired: String? = null,
    val messageValidation: String? = null,
)
