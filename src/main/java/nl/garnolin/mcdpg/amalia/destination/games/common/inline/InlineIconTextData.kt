package nl.garnolin.mcdpg.amalia.destination.games.common.inline

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString

/**
 * The keys of inlineContent must match the alternate-text ids used in text, or the icon is not
 * drawn.
 */
data class InlineIconTextData(
    val text: AnnotatedString,
    val inlineContent: Map<String, InlineTextContent>
)
