package nl.pellatix.edition.feature.component.style

import androidx.compose.ui.text.AnnotatedString
import nl.pellatix.ui.compose.BrandedMarkdownStyles

class StringAnnotator(
    val builder: AnnotatedString.Builder,
) {
    /**
     * Tags are removed from the output and their spans styled; e.g. "a **b** c" appends "a b c"
     * with bold over "b".
     */
    fun replaceTags(input: String, isTitleSpecific: Boolean = false) {
        val stepper = StringStepper(input)
        val boldMarker = TagMarker()
        val italicMarker = TagMarker()
        stepper.walk { rest, forwarder ->
            when {
                // Bold is tested before italic, so a two-character tag wins over appending its
                // first char singly.
                rest.startsWith(BOLD_TAG) -> {
                    // Builder length, not input index, is the span position, since stripped tags
                    // shift offsets.
                    val position = builder.length
                    boldMarker.mark(position) { start, end ->
                        builder.addStyle(
                            style = if (isTitleSpecific) BrandedMarkdownStyles.boldInTitle else BrandedMarkdownStyles.bold,
                            start = start,
                            end = end
                        )
                    }
                    // Skips the whole tag so its characters never reach the builder.
                    forwarder(BOLD_TAG.length)
                }
                rest.startsWith(ITALIC_TAG) -> {
                    val position = builder.length
                    italicMarker.mark(position) { start, end ->
                        builder.addStyle(
                            style = BrandedMarkdownStyles.italic,
                            start = start,
                            end = end
                        )
                    }
                    forwarder(ITALIC_TAG.length)
                }
                else -> {
                    // Plain text is copied one character at a time.
                    builder.append(rest[0])
                    forwarder(1)
                }
            }
        }
    }

    companion object {
        private const val BOLD_TAG = "**"
        private const val ITALIC_TAG = "--"
    }
}
