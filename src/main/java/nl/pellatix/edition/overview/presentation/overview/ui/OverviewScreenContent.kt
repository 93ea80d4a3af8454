package nl.pellatix.edition.overview.presentation.overview.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import nl.pellatix.edition.overview.presentation.overview.OverviewViewData

@Composable
fun OverviewScreenContent(
    viewData: OverviewViewData
) {
    // This screen shows only the title from the view data.
    Text(
        viewData.title()
    )
}
