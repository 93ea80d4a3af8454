package nl.pellatix.edition.ui.components.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Simple helper composable to display a vertical grid with a fixed number of columns.
 * No matter how much space (width) the grid gets, it will always render the
 * same amount of columns, and will try to fit them evenly within the available width.
 *
 * @param columns The amount of columns required for the grid.
 * @param itemCount How many items should be rendered in total.
 * @param modifier Optional modifier for the overall Grid component.
 * @param verticalArrangement The vertical arrangement for the column.
 * @param horizontalArrangement The horizontal arrangement for each rows.
 * @param horizontalDivider Optional horizontal dividers that will go in between the rows.
 * @param verticalDivider Optional vertical dividers that will go in between the cells.
 * @param cells The cell content for each item. The received index param can be
 * used to determine the content of each cell.
 */
@Composable
fun FixedVerticalGrid(
    columns: Int,
    itemCount: Int,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    horizontalDivider: @Composable () -> Unit = {},
    verticalDivider: @Composable (Int) -> Unit = {},
    cells: @Composable (Int) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start
    ) {
        // Rounds up so a partly filled last row still gets a row; for example, 7 items in 3
        // columns gives 2 + 1 = 3 rows. Columns must be positive, since zero would divide by zero.
        val rows = itemCount / columns + if (itemCount.mod(columns) > 0) 1 else 0
        for (rowIndex in 0 until rows) {
            // The minimum intrinsic height lets every cell's fillMaxHeight stretch to the tallest
            // cell in the row.
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = Alignment.Top
            ) {
                // One height per row, written after layout, so the divider first gets 0 and then
                // the height from the previous layout pass.
                val cellHeightState = remember { mutableIntStateOf(0) }
                for (columnIndex in 0 until columns) {
                    // For example, row 1, column 2 in a 3-column grid gives index 5.
                    val cellIndex = rowIndex * columns + columnIndex
                    // Equal weights give every column the same width.
                    Box(Modifier
                        .fillMaxHeight()
                        .fillMaxWidth()
                        .weight(1f / columns)
                        .onGloballyPositioned { coordinates -> cellHeightState.intValue = coordinates.size.height }
                    ) {
                        // Cells past itemCount stay as empty boxes so the last row keeps the
                        // column widths.
                        if (cellIndex < itemCount) cells(cellIndex)
                    }
                    // Skips the divider after the last column of each row.
                    if ((cellIndex + 1) % columns != 0) {
                        verticalDivider(cellHeightState.intValue)
                    }
                }
            }
            // Dividers go only between rows, never after the last one.
            if (rowIndex + 1 < rows) {
                horizontalDivider()
            }
        }
    }
}
