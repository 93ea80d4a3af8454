package nl.pellatix.edition.article.model.body

import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Body block whose text items share one background style and foreground color.
 */
data class GroupViewData(
    override val blockId: String,
    val content: List<Content>,
    val isSubHeaderDivider: Boolean,
    val backgroundStyle: BackgroundStyle,
    val foregroundColor: ViewDataColor,
    val spacings: Spacings
) : BodyViewData() {

    companion object {
        /**
         * Light value first, dark second; both use neutral_1000.
         */
        val defaultGroupForegroundColor = RawColor(
            AppLightColors.neutral_1000,
            AppDarkColors.neutral_1000
        )
    }

    /**
     * All item kinds carry the same three fields, so callers can read them without matching on the
     * kind.
     */
    sealed class Content {
        abstract val html: ViewDataString
        abstract val style: ResponsiveTextStyle
        abstract val linkTextColor: ViewDataColor

        data class Paragraph(
            override val html: ViewDataString,
            override val style: ResponsiveTextStyle,
            override val linkTextColor: ViewDataColor
        ) : Content()

        data class SubHeader(
            override val html: ViewDataString,
            override val style: ResponsiveTextStyle,
            override val linkTextColor: ViewDataColor
        ) : Content()

        data class ChapterHeader(
            override val html: ViewDataString,
            override val style: ResponsiveTextStyle,
            override val linkTextColor: ViewDataColor
        ) : Content()
    }

    /**
     * One object per brand plus Neutral; adding one breaks every exhaustive `when` over this class
     * until it is handled.
     */
    sealed class BackgroundStyle {
        data object DeMorgen : BackgroundStyle()
        data object Trouw : BackgroundStyle()
        data object Volkskrant : BackgroundStyle()
        data object HetParool : BackgroundStyle()
        data object Libelle : BackgroundStyle()
        data object Margriet : BackgroundStyle()
        data object Humo : BackgroundStyle()
        data object Neutral : BackgroundStyle()
    }

    /**
     * bottomPadding is a ResponsiveSpacing; the other paddings are fixed Dp values.
     */
    data class Spacings(
        val topPadding: Dp,
        val bottomPadding: ResponsiveSpacing,
        val subHeaderBottomPadding: Dp,
        val chapterHeaderBottomPadding: Dp,
        val paragraphBottomPadding: Dp,
        val groupBottomPadding: Dp
    )
}
