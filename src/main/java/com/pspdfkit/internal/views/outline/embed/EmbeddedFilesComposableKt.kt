package com.pspdfkit.internal.views.outline.embed

import android.content.Context
import android.text.format.Formatter
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import com.pspdfkit.R
import com.pspdfkit.document.files.EmbeddedFile

@Composable
internal fun EmbeddedFilesComposable(
    state: EmbeddedFilesState,
    onFileClick: (EmbeddedFile) -> Unit,
    modifier: Modifier,
) {
    // The context is read once here and reused to build the item strings.
    val context: Context = LocalContext.current

    val list = state.embeddedFiles

    // Nothing is drawn until a theme is available.
    val themeConfiguration = state.themeConfiguration ?: return

    // The horizontal padding is applied before the background, so the theme colour fills only the
    // area inside the padding.
    Box(
        modifier = modifier
            .padding(
                start = dimensionResource(id = R.dimen.pspdf__embedded_padding),
                end = dimensionResource(id = R.dimen.pspdf__embedded_padding),
            )
            .background(Color(themeConfiguration.backgroundColor)),
        contentAlignment = Alignment.TopStart,
    ) {
        // A null list and an empty list both show the same centred message instead of an empty
        // column.
        if (list.isNullOrEmpty()) {
            Text(
                text = context.getString(R.string.pspdf__embedded_files_empty),
                modifier = Modifier.align(Alignment.Center),
            )
        } else {
            LazyColumn {
                addEmbeddedFileItems(list, context, onFileClick, this)
            }
        }
    }
}

@Composable
public fun EmbeddedFileItem(
    name: String,
    size: String,
    modifier: Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.padding(
                top = dimensionResource(id = R.dimen.pspdf__embedded_item_padding),
                bottom = dimensionResource(id = R.dimen.pspdf__embedded_item_padding),
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = name, style = TextStyle(color = Color.Black))
            // The size line uses black at 40% opacity so it reads as secondary to the name above
            // it.
            Text(text = size, style = TextStyle(color = Color.Black.copy(alpha = 0.4f)))
        }
    }
}

// A size of -1 marks an unknown file size.
private fun Context.formatFileSizeOrUnknown(fileSize: Long): String = when (fileSize.toInt()) {
    -1 -> getString(R.string.pspdf__page_binding_unknown)
    else -> Formatter.formatShortFileSize(this, fileSize)
}

private fun addEmbeddedFileItems(
    list: List<EmbeddedFile>,
    context: Context,
    onFileClick: (EmbeddedFile) -> Unit,
    lazyColumn: LazyListScope,
) {
    // Items are addressed by index into the list, so the click handler captures the file at that
    // position when the item is composed.
    lazyColumn.items(list.size) { index ->

        val embeddedFile: EmbeddedFile = list[index]
        val name = embeddedFile.fileName
        // The size line always starts with the localized "Size" label, followed by a colon and
        // either a short formatted size or the unknown-size text.
        val size = context.getString(R.string.pspdf__size) + ": " +
            context.formatFileSizeOrUnknown(embeddedFile.fileSize)
        EmbeddedFileItem(
            name = name,
            size = size,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onFileClick(embeddedFile) },
        )

        // A divider follows every item, the last one included, so the list ends with a line under
        // its final file.
        Divider()
    }
}
