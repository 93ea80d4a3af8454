package nl.pellatix.edition.search.ui.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.search.model.SearchResultViewData
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState

@Composable
fun TrouwSearchItemView(
    viewData: SearchResultViewData,
    onItemClickListener: (SearchResultViewData) -> Unit
) {
    // Delegated read-history state, recomposing the item when that state for this result changes.
    val readHistoryState by rememberReadHistoryState(viewData)

    // Width restriction and read-history styling sit on the outer column, so they cover both the
    // row and the divider below it.
    Column(
        modifier = Modifier
            .restrictedContentWidth()
            .applyReadHistory(readHistoryState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the row is clickable; the divider stays outside the touch area. A click passes the
        // whole view data back to the listener.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onItemClickListener(viewData) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weight lets the content take the width left after the image is measured.
            SearchItemViewContent(
                viewData = viewData,
                modifier = Modifier.weight(1f)
            )
            // Only start padding separates image from content; its spacing depends on the current
            // screen size.
            SearchItemViewImage(
                viewData = viewData,
                modifier = Modifier.padding(
                    start = AppTheme.dimensions.searchItemImageAndContentSpacing.get(AppTheme.size),
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp
                )
            )
        }

        Divider(
            color = nl.pellatix.ui.compose.AppTheme.colors.dividerColor,
            thickness = 1.dp
        )
    }
}
