package nl.garnolin.mcdpg.amalia.destination.games.theme.data.button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Aggregation of button style data.
 *
 * @property colors [Colors] container for colors tokens specific to Games buttons.
 * @property cornerRadius the corner radius of the button.
 * @property capitalisation the capitalisation of the button label text.
 * @property textStyle the text style of the label (one style for all variants).
 *
 * @constructor
 */
public data class ButtonThemeData(
    public val colors: Colors,
    public val cornerRadius: Float,
    public val capitalisation: Capitalisation,
    public val textStyle: TextStyle,
) {

    /**
     * Button's label text capitalisation.
     */
    public enum class Capitalisation {
        /**
         * All caps capitalisation of text.
         */
        AllCaps,

        /**
         * Text needs no adaption of its capitalisation.
         */
        NoTransformation,
    }

    /**
     * [Colors] container for colors tokens specific to Games buttons.
     *
     * @property border [Color] for the border in contained and outlined button styles.
     * @property background [Color] for the background in contained and outlined button styles.
     * @property label [Color] for the label in contained button styles.
     *
     * @constructor
     */
    public data class Colors internal constructor(
        public val background: Color,
        public val border: Color,
        public val label: Color,
    )
}
