package nl.pellatix.edition.search.ui.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.search.model.SearchResultViewData

/**
 * Renders every search result in one full-size vertically scrolling list, centring each row
 * horizontally.
 */
@Composable
fun SearchResultsLazyColumn(
    searchResults: List<SearchResultViewData>,
    onItemClickListener: (SearchResultViewData) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null key, items are keyed by position, so item state follows the index rather
        // than the result when the list changes order.
        items(
            count = searchResults.size,
            key = null,
            contentType = { null },
            itemContent = { index ->
                val searchResult = searchResults[index]
                BrandedSearchItemView(searchResult, onItemClickListener)
            }
        )
    }
}
