package be.pellatix.advertising.banner.xandr.util

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import be.pellatix.advertising.banner.leadform.LeadformState
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

/**
 * Collects per-field validation rules from the ad model and reports errors keyed by validation id.
 */
internal class FieldValidator(
    private val leadformState: LeadformState,
) {
    /**
     * Snapshot state map so composables reading an error recompose when it is set or cleared.
     */
    val errors: SnapshotStateMap<String, String> = mutableStateMapOf()

    /**
     * Keyed by validation id, so registering the same id again replaces the earlier rule.
     */
    private val validations = mutableMapOf<String, FieldValidation>()

    fun validate(): Boolean {
        // Starts from an empty map, so a submit error added earlier is dropped as well.
        errors.clear()
        for (entry in validations) {
            when (entry.value.type) {
                FieldValidationType.SUBMIT -> {
                    // Skip, checked against the submission result instead
                }
                FieldValidationType.CHECKBOX -> {
                    val value = leadformState.getBooleanValue(entry.value.fieldName).value

                    // A null required flag counts as not required.
                    if (entry.value.required == true && value.not()) {
                        errors[entry.key] = entry.value.messageRequired ?: ""
                    }
                }
                FieldValidationType.INPUT -> {
                    val value = leadformState.getStringValue(entry.value.fieldName).value

                    // A required blank input reports only the required message, never also the
                    // regex message.
                    if (entry.value.required == true && value.isBlank()) {
                        errors[entry.key] = entry.value.messageRequired ?: ""
                    } else {
                        // The regex is tested against the whole value, so a partial match fails; a
                        // blank optional value is still checked.
                        entry.value.regex?.also { regex ->
                            if (!regex.toRegex().matches(value)) {
                                errors[entry.key] = entry.value.messageValidation ?: ""
                            }
                        }
                    }
                }
            }
        }
        return errors.isEmpty()
    }

    /**
     * Adds to the errors left by validate rather than clearing them, so call it after validate.
     */
    fun validateSubmissionResult(): Boolean {
        // Only the first submit rule found is used.
        val submitEntry = validations.entries.firstOrNull {
            it.value.type == FieldValidationType.SUBMIT
        }

        submitEntry?.also { entry ->
            if (leadformState.hasSubmitError.value) {
                errors[entry.key] = entry.value.messageValidation ?: ""
            }
        }

        return errors.isEmpty()
    }

    fun registerValidation(model: NativeAdModel.LeadformInput) {
        model.validation?.also {
            validations[it.id] = FieldValidation(
                fieldName = model.fieldName,
                type = FieldValidationType.INPUT,
                id = it.id,
                regex = it.regex,
                required = it.required,
                messageRequired = it.messageRequired,
                messageValidation = it.messageValidation
            )
        }
    }

    fun registerValidation(model: NativeAdModel.LeadformCheckbox) {
        model.validation?.also {
            validations[it.id] = FieldValidation(
                fieldName = model.fieldName,
                type = FieldValidationType.CHECKBOX,
                id = it.id,
                required = it.required,
                messageRequired = it.messageRequired,
            )
        }
    }

    fun registerValidation(model: NativeAdModel.LeadformSubmit) {
        model.validation?.also {
            validations[it.id] = FieldValidation(
                fieldName = "NONE",
                type = FieldValidationType.SUBMIT,
                id = it.id,
                required = true,
                messageValidation = it.messageValidation
            )
        }
    }

    /**
     * Removes shown errors but keeps the registered rules.
     */
    fun clear() {
        errors.clear()
    }
}
