package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.bottomsheet

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

/**
 * The caller owns visibility through showDialog and must set it to false once onReport fires.
 */
@Composable
internal fun ReportScreenStuckBottomSheet(
    showDialog: Boolean,
    onReport: (GamesDestinationPlayerViewModel.ReportScreenStuckOption) -> Unit,
) {
    val bottomSheetState = rememberModalBottomSheetState()
    // The scope outlives a single click, so the hide animation can finish before onReport runs.
    val scope = rememberCoroutineScope()
    val bottomSheetColors = LocalGameDestinationPlayerTheme.current.bottomSheet

    if (showDialog) {
        ModalBottomSheet(
            onDismissRequest = { onReport(GamesDestinationPlayerViewModel.ReportScreenStuckOption.No(false)) },
            sheetState = bottomSheetState,
            shape = RoundedCornerShape(10.dp),
            containerColor = bottomSheetColors.background,
        ) {
            ReportScreenStuckBottomSheetContent(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .padding(horizontal = 10.dp)
                    .navigationBarsPadding(),
                onClick = { option -> onClick(scope, bottomSheetState, onReport, option) },
            )
        }
    }

    // Keyed on showDialog so the sheet animates in or out whenever the flag flips. Hiding when
    // false also covers a sheet closed from outside the click handler.
    LaunchedEffect(key1 = showDialog) {
        if (showDialog) {
            bottomSheetState.show()
        } else {
            bottomSheetState.hide()
        }
    }
}

// Hides the sheet first and reports the chosen option once hiding has completed.
private fun onClick(scope: CoroutineScope, state: SheetState, onReport: (GamesDestinationPlayerViewModel.ReportScreenStuckOption) -> Unit, option: GamesDestinationPlayerViewModel.ReportScreenStuckOption) {
    // invokeOnCompletion runs even if the hide is cancelled, for example when the sheet leaves
    // composition, so the chosen option is always reported.
    scope
        .launch { state.hide() }
        .invokeOnCompletion { onReport(option) }
}
