package nl.pellatix.edition.article.model.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign

/**
 * FullWidth has no own alignment or arrangement: every mapping below treats it as Center, so width
 * filling must be handled by the caller.
 */
enum class HeaderItemHorizontalAlignment {
    Start,
    Center,
    End,
    FullWidth;

    fun toTextAlign() = when (this) {
        Start -> TextAlign.Start
        Center, FullWidth -> TextAlign.Center
        End -> TextAlign.End
    }

    fun toHorizontalAlignment() = when (this) {
        Start -> Alignment.Start
        Center, FullWidth -> Alignment.CenterHorizontally
        End -> Alignment.End
    }

    fun toContentAlignment() = when (this) {
        Start -> Alignment.TopStart
        Center, FullWidth -> Alignment.TopCenter
        End -> Alignment.TopEnd
    }

    fun toHorizontalArrangement() = when (this) {
        Start -> Arrangement.Start
        Center, FullWidth -> Arrangement.Center
        End -> Arrangement.End
    }
}
