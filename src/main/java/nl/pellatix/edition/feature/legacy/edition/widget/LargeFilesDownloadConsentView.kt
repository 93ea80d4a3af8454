package nl.pellatix.edition.feature.legacy.edition.widget

import androidx.compose.runtime.Composable
import nl.pellatix.edition.feature.legacy.edition.R
import nl.pellatix.edition.feature.legacy.edition.stringValueOf
import nl.pellatix.edition.ui.components.dialog.AlertButtonViewData
import nl.pellatix.edition.ui.components.dialog.MultipleButtonsAlertDialog

/**
 * All callbacks default to no-ops, so callers pass only the ones they need. Every button and
 * outside dismissal ends in dismiss.
 */
@Composable
fun LargeFilesDownloadConsentView(
    allowAlways: () -> Unit = {},
    allowOnce: () -> Unit = {},
    dismiss: () -> Unit = {}
) {
    // Each consent button runs its own callback before dismiss, so the choice is handled before
    // the dialog closes. Cancel and outside dismissal call only dismiss, so neither consent
    // callback runs.
    MultipleButtonsAlertDialog(
        title = stringValueOf(R.string.CNV_CellularAlert_title),
        text = stringValueOf(R.string.CNV_CellularAlert_message),
        buttons = listOf(
            AlertButtonViewData(
                text = stringValueOf(R.string.CNV_CellularAlert_Button_allowAlways),
                onClick = {
                    allowAlways()
                    dismiss()
                }
            ),
            AlertButtonViewData(
                text = stringValueOf(R.string.CNV_CellularAlert_Button_allowOnce),
                onClick = {
                    allowOnce()
                    dismiss()
                }
            ),
            AlertButtonViewData(
                text = stringValueOf(R.string.CNV_CellularAlert_Button_cancel),
                onClick = { dismiss() }
            )
        ),
        onDismissRequest = { dismiss() }
    )

}
