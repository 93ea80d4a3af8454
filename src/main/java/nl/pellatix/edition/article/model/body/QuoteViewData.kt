package nl.pellatix.edition.article.model.body

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Shape of a quote block: quote text plus optional author and organisation lines, and a decoration
 * on each of top, bottom and start. An unused side is given Illustration.None rather than null.
 */
public data class QuoteViewData(
    override val blockId: String,
    public val content: Content,
    public val author: Content?,
    public val organisation: Content?,
    public val spacings: Spacings,
    public val textAlign: TextAlign,
    public val subtextAlignment: SubTextAlignment,
    public val topIllustration: Illustration,
    public val bottomIllustration: Illustration,
    public val startIllustration: Illustration,
) : BodyViewData() {

    public data class Content(
        public val text: ViewDataString,
        public val style: ResponsiveTextStyle,
        public val color: ViewDataColor,
    )

    /**
     * Only start and bottomOrganisation default to zero spacing; end and bottomQuote must always
     * be passed in.
     */
    public data class Spacings(
        public val start: ResponsiveSpacing = ResponsiveSpacing(Spacing.x000),
        public val end: ResponsiveSpacing,
        public val bottomQuote: ResponsiveSpacing,
        public val bottomOrganisation: ResponsiveSpacing = ResponsiveSpacing(Spacing.x000),
    )

    public sealed class Illustration {
        public data class Line(val thickness: Dp) : Illustration()

        public data object None : Illustration()

        public data object Quote : Illustration()
    }

    /**
     * Vertical has no alignment value; Horizontal carries the alignment applied to the author and
     * organisation lines.
     */
    public sealed class SubTextAlignment {
        public data object Vertical : SubTextAlignment()

        public data class Horizontal(val horizontalAlignment: Alignment.Horizontal) :
            SubTextAlignment()
    }

    public companion object {
        /**
         * Takes neutral_1000 from the light palette and from the dark palette, so quotes keep that
         * neutral in both themes.
         */
        public val defaultQuoteColor: RawColor =
            RawColor(
                AppLightColors.neutral_1000,
                AppDarkColors.neutral_1000,
            )
    }
}
