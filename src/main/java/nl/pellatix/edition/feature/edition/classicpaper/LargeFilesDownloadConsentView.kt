package nl.pellatix.edition.feature.edition.classicpaper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.feature.edition.edition.stringValueOf
import nl.pellatix.edition.ui.components.dialog.AlertButtonViewData
import nl.pellatix.edition.ui.components.dialog.MultipleButtonsAlertDialog

/**
 * Creates a PopUp dialog that contains message and actions that could be taken to communicate with the user about
 * data consumption.
 *
 * @param allowAlways - action that allows always downloading large files
 * @param allowOnce - action that allows download only once
 * @param dismiss - action that dismisses the pop up dialog
 */
@Composable
fun LargeFilesDownloadConsentView(
    allowAlways: () -> Unit = {},
    allowOnce: () -> Unit = {},
    dismiss: () -> Unit = {}
) {
    // Keyed on both callbacks, so a new lambda from the caller rebuilds the action instead of
    // running a stale captured one.
    val allowAlwaysAction = remember(allowAlways, dismiss) {
        {
            // Allow-always runs before dismiss, so the choice is recorded before the dialog state
            // is cleared.
            allowAlways.invoke()
            dismiss.invoke()
        }
    }
    val allowOnceAction = remember(allowOnce, dismiss) {
        {
            allowOnce.invoke()
            dismiss.invoke()
        }
    }
    // Cancel only dismisses, so no download permission is granted by it.
    val cancelAction = remember(dismiss) {
        { dismiss.invoke() }
    }
    // Tapping outside or pressing back behaves like cancel, closing the dialog without granting
    // permission.
    val dismissAction = remember(dismiss) {
        { dismiss.invoke() }
    }

    // Buttons show in list order: allow always, allow once, cancel.
    MultipleButtonsAlertDialog(
        title = stringValueOf(R.string.CNV_CellularAlert_title),
        text = stringValueOf(R.string.CNV_CellularAlert_message),
        buttons = listOf(
            AlertButtonViewData(
                text = stringValueOf(R.string.CNV_CellularAlert_Button_allowAlways),
                onClick = allowAlwaysAction,
            ),
            AlertButtonViewData(
                text = stringValueOf(R.string.CNV_CellularAlert_Button_allowOnce),
                onClick = allowOnceAction,
            ),
            AlertButtonViewData(
                text = stringValueOf(R.string.CNV_CellularAlert_Button_cancel),
                onClick = cancelAction
            ),
        ),
        onDismissRequest = dismissAction,
    )
}
