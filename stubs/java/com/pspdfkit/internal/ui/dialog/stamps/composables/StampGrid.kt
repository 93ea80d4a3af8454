// Stand-in for the PDF SDK's stamp grid screen (StampGrid): a bar with the title and a back button, the custom stamp header, then the stamps in rows of five.
package com.pspdfkit.internal.ui.dialog.stamps.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pspdfkit.annotations.stamps.StampPickerItem

@Composable
internal fun StampGrid(
    title: String,
    items: List<StampPickerItem>,
    onStampSelected: (StampPickerItem) -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier,
) {
    val (customItems, stampItems) = items.partition { it.isCustomStamp }
    Column(modifier) {
        TopAppBar(
            title = { Text(title) },
            navigationIcon = { IconButton(onClick = onCancel, content = StampGridSingletons.arrowBackLambda) },
        )
        LazyColumn {
            items(customItems) { item -> StampGridHeader(Modifier.clickable { onStampSelected(item) }, item) }
            items(stampItems.chunked(NUM_COLUMNS)) { row ->
                Row(Modifier.padding(horizontal = PADDING_HORIZONTAL.dp)) {
                    row.forEach { item ->
                        StampGridItem(Modifier.weight(1f).padding(4.dp).clickable { onStampSelected(item) }, item)
                    }
                }
            }
        }
    }
}
