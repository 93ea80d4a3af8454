package com.pspdfkit.internal.ui.dialog.stamps.composables

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import com.pspdfkit.internal.utilities.PresentationUtils

internal object CustomStampCreatorCustomColor : () -> MutableIntState {
    /**
     * Each call gives a new state holding the third default stamp color, so the list needs at
     * least three entries.
     */
    override fun invoke(): MutableIntState = mutableIntStateOf(PresentationUtils.ANNOTATION_PICKER_DEFAULT_CUSTOM_STAMP_COLORS[2])
}
