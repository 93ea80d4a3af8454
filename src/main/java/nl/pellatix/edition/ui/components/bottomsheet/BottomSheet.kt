package nl.pellatix.edition.ui.components.bottomsheet

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.viewdata.RawColor

/**
 * Default state is remembered across recompositions; pass your own state to show or hide the sheet
 * from code, since dismissal only reports through onDismiss.
 */
@Composable
fun BottomSheet(
    onDismiss: () -> Unit,
    state: SheetState = rememberModalBottomSheetState(),
    content: @Composable () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = state,
        containerColor = RawColor(
            AppLightColors.neutral_100,
            AppDarkColors.neutral_100,
        )(),
        dragHandle = { BottomSheetDefaults.DragHandle() },
        content = { content() }
    )
}
