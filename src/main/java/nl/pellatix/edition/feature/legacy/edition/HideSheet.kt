package nl.pellatix.edition.feature.legacy.edition

import androidx.compose.material3.SheetState

/**
 * Suspends until the hide animation ends; cancellation interrupts it with an exception.
 */
internal suspend fun hideSheet(sheetState: SheetState) {
    sheetState.hide()
}
