package nl.garnolin.mcdpg.amalia.common.compose.text

import androidx.compose.ui.tooling.preview.datasource.LoremIpsum

public object AmaliaLoremIpsum {
    public val short: String = loremIpsum(10)
    public val medium: String = loremIpsum(50)
    public val long: String = loremIpsum(100)
    private val endless: String = loremIpsum(10000)

    /**
     * The length is a word count, not a character count.
     */
    public fun loremIpsum(length: Int): String {
        return LoremIpsum(length).values.joinToString()
    }
}
