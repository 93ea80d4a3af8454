package nl.pellatix.common.extensions

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StringExtensionsTest {
    @Test
    fun shortHtmlWithTextIsNotEmptyWhileMarkupAloneIs() {
        // As the web view hands back document.documentElement.innerHTML: a JSON string with "<" escaped.
        assertFalse("\"\\u003Chead>\\u003C/head>\\u003Cbody>\\u003Cp>Storm verwacht\\u003C/p>\\u003C/body>\"".isHtmlEmpty())
        assertTrue("\"\\u003Chead>\\u003C/head>\\u003Cbody>\\n\\u003C/body>\"".isHtmlEmpty())
    }
}
