package nl.pellatix.edition.article.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.error.ErrorViewData
import nl.pellatix.ui.widget.UpdateRequiredDialog

@Composable
fun ArticleErrorContent(
    viewData: ErrorViewData,
    onRetryClick: () -> Unit,
    onUpdateAppButtonClick: () -> Unit,
) {
    ErrorScreen(
        viewData = viewData,
        onRetryClick = onRetryClick
    )
    // The dialog is drawn alongside the error screen rather than replacing it, so retry stays
    // visible behind it.
    if (viewData.isUpdateRequired) {
        UpdateRequiredDialog(
            LocalContext.current,
            onUpdateAppButtonClick
        )
    }
}
