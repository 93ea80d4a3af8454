/*
 * Checks that StringAnnotator writes the input into an AnnotatedString.Builder with the ** and --
 * markers removed, and each enclosed run styled bold or italic at its position in the stripped
 * text. An opening marker with no closing partner is dropped and leaves no span.
 */
package nl.pellatix.edition.feature.component.style

import androidx.compose.ui.text.AnnotatedString
import nl.pellatix.ui.compose.BrandedMarkdownStyles
import org.junit.Assert.assertEquals
import org.junit.Test

class StringAnnotatorTest {

    private fun annotate(input: String): AnnotatedString =
        AnnotatedString.Builder().apply { StringAnnotator(this).replaceTags(input) }.toAnnotatedString()

    @Test
    fun tagsAreStrippedAndTheirTextStyled() {
        val result = annotate("a **bold** and --italic-- c")

        assertEquals("a bold and italic c", result.text)
        // Spans are measured in the stripped text. "a " is 2 characters, so bold covers 2 until 6,
        // and "a bold and " is 11 characters, so italic covers 11 until 17.
        assertEquals(listOf(BrandedMarkdownStyles.bold to (2 until 6), BrandedMarkdownStyles.italic to (11 until 17)),
            result.spanStyles.map { it.item to (it.start until it.end) })
    }

    @Test
    fun anUnclosedTagIsDroppedWithoutStyling() {
        val result = annotate("open **end")

        // The lone ** disappears and its text stays plain.
        assertEquals("open end", result.text)
        assertEquals(0, result.spanStyles.size)
    }
}
