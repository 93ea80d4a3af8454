package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy

/**
 * Children are stacked at the top-left corner, and every child after the first is capped at the
 * first child's height.
 */
@Composable
fun CustomBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = firstChildMaxHeightPolicy()
    )
}

fun firstChildMaxHeightPolicy(): MeasurePolicy = FirstChildMaxHeightPolicy
