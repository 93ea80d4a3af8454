package com.pspdfkit.compose.ui.screens

import android.graphics.Bitmap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.pspdfkit.compose.provider.DocumentDataProvider
import com.pspdfkit.compose.ui.DocumentPage
import com.pspdfkit.compose.ui.IndexView
import com.pspdfkit.utils.Size
import kotlinx.coroutines.launch

@Composable
public fun GridLayoutView(
  documentDataProvider: DocumentDataProvider,
  onClick: suspend (index: Int) -> Unit,
  getBitmap: @Composable (pageIndex: Int, size: IntSize) -> Bitmap?,
) {
  val coroutineScope = rememberCoroutineScope()
  val wholeSize = remember { mutableStateOf(IntSize.Zero) }
  val isLandscape = remember {
    derivedStateOf {
      // A square area counts as portrait.
      wholeSize.value.width > wholeSize.value.height
    }
  }
  val columns = remember { derivedStateOf { if (isLandscape.value) LANDSCAPE_COLUMN_COUNT else PORTRAIT_COLUMN_COUNT } }
  val density = LocalDensity.current
  val padding = 5.dp
  val paddingPx = with(density) { padding.toPx() }
  // Thumbnail size: column width minus spacing, height scaled by the first page's aspect ratio.
  val thumbSize = remember {
    derivedStateOf {
      // Integer division before subtracting the padding: a 1000px width with 3 columns and 5px
      // padding gives 1000 / 3 = 333, minus 5 = 328px.
      val singlePageWidth = wholeSize.value.width / columns.value - paddingPx
      val firstElementSize = documentDataProvider.getFirstPageSize()
      // Every thumbnail uses the first page's ratio: a 600x800 first page with a 328px width gives
      // 800 / 600 * 328 ≈ 437px tall.
      val height = (firstElementSize.height / firstElementSize.width) * singlePageWidth

      DpSize(with(density) { singlePageWidth.toDp() }, with(density) { height.toDp() })
    }
  }

  val toolbarHeight = 62.dp
  Column(
    modifier = Modifier
      .fillMaxSize()
      .onSizeChanged { wholeSize.value = it },
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Reserves the toolbar's height so the grid starts below it.
    Spacer(Modifier.height(toolbarHeight))
    // The grid is composed only after the first size measurement, so thumbSize is never derived
    // from a zero width.
    if (wholeSize.value != IntSize.Zero) {
      LazyVerticalGrid(
        columns = GridCells.Fixed(columns.value),
        contentPadding = PaddingValues(padding),
        verticalArrangement = Arrangement.spacedBy(padding),
        horizontalArrangement = Arrangement.spacedBy(padding),
      ) {
        items(documentDataProvider.pageCount) { pageIndex ->
          Box(
            modifier = Modifier
              .size(thumbSize.value)
              .clickable {
                // onClick is a suspend function, so it runs in the composition's scope and is
                // cancelled if this view leaves composition.
                coroutineScope.launch {
                  onClick(pageIndex)
                }
              },
          ) {
            // A page with no known size still keeps its grid cell, shown as an empty box of
            // thumbSize.
            documentDataProvider.getPageSize(pageIndex)?.let { pageSize ->
              getBitmap(pageIndex, IntSize(pageSize.width.toInt(), pageSize.height.toInt()))?.let { bitmap ->
                DocumentPage(bitmap = bitmap, modifier = Modifier.fillMaxSize())
                // Labels are 1-based, while onClick and getBitmap receive the 0-based index.
                IndexView(
                  index = (pageIndex + 1).toString(),
                  paddingValues = PaddingValues(5.dp),
                )
              }
            }
          }
        }
      }
    }
  }
}

public const val LANDSCAPE_COLUMN_COUNT = 5
public const val PORTRAIT_COLUMN_COUNT = 3

public fun DocumentDataProvider.getFirstPageSize(): Size {
  var result = Size(0f, 0f)
  if (pageCount > 0) {
    // Falls back to 0x0 when the document has no pages or page 0 has no size.
    result = getPageSize(0) ?: result
  }
  return result
}
