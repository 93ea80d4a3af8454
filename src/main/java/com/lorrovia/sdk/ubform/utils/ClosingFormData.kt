package com.lorrovia.sdk.ubform.utils

import com.lorrovia.sdk.ubform.sdk.entity.FeedbackResult
import com.lorrovia.sdk.ubform.sdk.form.FormType

/**
 * Pairs the closed form's type with the feedback result it produced.
 */
data class ClosingFormData(val formType: FormType, val feedbackResult: FeedbackResult)
