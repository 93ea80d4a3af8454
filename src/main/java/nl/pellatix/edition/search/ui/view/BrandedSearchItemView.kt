package nl.pellatix.edition.search.ui.view

import androidx.compose.runtime.Composable
import nl.pellatix.edition.search.model.SearchResultViewData

/**
 * Every search result is drawn with the Trouw item layout, so the same layout is used whatever the
 * result.
 */
@Composable
fun BrandedSearchItemView(
    viewData: SearchResultViewData,
    onItemClickListener: (SearchResultViewData) -> Unit
) {
    TrouwSearchItemView(
        viewData = viewData,
        onItemClickListener = onItemClickListener
    )
}
