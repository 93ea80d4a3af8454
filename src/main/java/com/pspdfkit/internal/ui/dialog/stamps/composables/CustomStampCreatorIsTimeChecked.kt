package com.pspdfkit.internal.ui.dialog.stamps.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CustomStampCreatorIsTimeChecked : () -> MutableState<Boolean> {
    /**
     * Each call gives a fresh state with the time initially checked.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
