package nl.pellatix.ui.widget

import android.app.AlertDialog
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.stringResource
import nl.pellatix.edition.common.ui.R

/**
 * Shows a platform AlertDialog while this composable is in composition and dismisses it when
 * leaving. The dialog cannot be cancelled; the only way out is the update button.
 */
@Composable
fun UpdateRequiredDialog(
    context: android.content.Context,
    onUpdateAppButtonClick: () -> Unit,
) {
    val title = stringResource(R.string.AppUpdateRequired_title)
    val message = stringResource(R.string.AppUpdateRequired_message)
    val buttonText = stringResource(R.string.AppUpdateRequired_toPlayStore)
    val currentOnClick = rememberUpdatedState(onUpdateAppButtonClick)
    DisposableEffect(context, title, message, buttonText) {
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setNegativeButton(buttonText) { _, _ -> currentOnClick.value() }
            .show()
        onDispose { dialog.dismiss() }
    }
}
