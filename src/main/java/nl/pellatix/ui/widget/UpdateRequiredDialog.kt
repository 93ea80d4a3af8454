package nl.pellatix.ui.widget

import android.app.AlertDialog
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.pellatix.edition.common.ui.R

/**
 * Shows a platform AlertDialog directly from composition, so it is shown again on every
 * recomposition. The dialog cannot be cancelled; the only way out is the update button.
 */
@Composable
fun UpdateRequiredDialog(
    context: android.content.Context,
    onUpdateAppButtonClick: () -> Unit,
) {
    AlertDialog.Builder(context)
        .setTitle(stringResource(R.string.AppUpdateRequired_title))
        .setMessage(stringResource(R.string.AppUpdateRequired_message))
        .setCancelable(false)
        .setNegativeButton(stringResource(R.string.AppUpdateRequired_toPlayStore)) { _, _ -> onUpdateAppButtonClick() }
        .show()
}
