package nl.pellatix.edition.feature.legacy.edition

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * Clears the flag only when the sheet really ended hidden, so a cancelled hide keeps it shown.
 */
internal fun sheetHiddenHandler(
    sheetState: SheetState,
    showArchiveSheet: MutableState<Boolean>,
): (Throwable?) -> Unit = {
    if (!sheetState.isVisible) {
        showArchiveSheet.value = false
    }
}
