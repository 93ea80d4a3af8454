package nl.pellatix.edition.ui.cnv

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The name style is built from the date style.
 */
interface CnvScreenStyles {
    val editionNameTextStyle: SpanStyle
        /**
         * Any change to the date style also applies here, with bold added on top.
         */
        @Composable
        get() =
            editionDateTextStyle + SpanStyle(
                fontWeight = FontWeight.Bold,
            )

    val editionDateTextStyle: SpanStyle
        @Composable
        get() =
            SpanStyle()
}
