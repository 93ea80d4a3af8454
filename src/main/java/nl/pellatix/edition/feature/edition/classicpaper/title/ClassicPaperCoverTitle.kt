package nl.pellatix.edition.feature.edition.classicpaper.title

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.system.dimensions.Size

/**
 * The width is a plain Int that is applied as dp, so callers pass density-independent units and
 * not pixels. Text starts at the left in left-to-right locales.
 */
@Composable
internal fun ClassicPaperCoverTitle(
    title: AnnotatedString,
    width: Int,
) {
    Text(
        modifier = Modifier
            .padding(bottom = Size.x050)
            .width(width.dp),
        text = title,
        textAlign = TextAlign.Start,
    )
}
