package nl.pellatix.edition.feature.legacy.edition

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The clicked string is ignored; every click hides the sheet the same way.
 */
internal fun archiveSheetClickHandler(
    scope: CoroutineScope,
    sheetState: SheetState,
    showArchiveSheet: MutableState<Boolean>,
): (String) -> Unit = {
    scope.launch { hideSheet(sheetState) }
        .invokeOnCompletion(sheetHiddenHandler(sheetState, showArchiveSheet))
}
