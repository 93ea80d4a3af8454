package nl.garnolin.mcdpg.amalia.common.compose.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.common.compose.R

/**
 * Roboto font family backed by the bundled font resources.
 */
internal object FontRoboto {
    /**
     * Weights W300, W600 and W800 have no file here, so requesting them falls back to the closest
     * bundled weight. The thin file is mapped to W100 and the light file to W200, so the usual
     * Light weight W300 resolves to a nearby face, not an exact match.
     */
    val fontFamily = FontFamily(
        Font(
            R.font.roboto_thin,
            FontWeight.W100
        ),
        Font(
            R.font.roboto_light,
            FontWeight.W200
        ),
        Font(
            R.font.roboto_regular,
            FontWeight.W400
        ),
        Font(
            R.font.roboto_medium,
            FontWeight.W500
        ),
        Font(
            R.font.roboto_bold,
            FontWeight.W700
        ),
        Font(
            R.font.roboto_black,
            FontWeight.W900
        )
    )
}
