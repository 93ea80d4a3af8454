package com.pspdfkit.internal.ui.dialog.stamps.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CustomStampCreatorIsDateChecked : () -> MutableState<Boolean> {
    /**
     * Each call gives a fresh state with the date initially checked.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
