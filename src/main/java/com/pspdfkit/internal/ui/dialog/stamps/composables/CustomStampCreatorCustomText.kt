package com.pspdfkit.internal.ui.dialog.stamps.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CustomStampCreatorCustomText : () -> MutableState<String> {
    /**
     * Each call gives a fresh state starting with empty text.
     */
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
