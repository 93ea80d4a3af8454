package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Maps an article type to its header title style, with compact and medium variants per brand.
 * forceTitleBold only affects the two Overlay types; Basic, Luxury and Column ignore it, so
 * passing true for them changes nothing.
 */
internal fun ArticleType.toHeaderTitleStyle(forceTitleBold: Boolean) = when (this) {
    is ArticleType.Basic ->
        toBasicTitleStyle()

    is ArticleType.Luxury ->
        toLuxuryTitleStyle()

    is ArticleType.Column ->
        toColumnTitleStyle()

    is ArticleType.Overlay.Default ->
        toDefaultOverlayTitleStyle()
            .conditionalBoldStyling(forceTitleBold)

    is ArticleType.Overlay.Opinion ->
        toOpinionOverlayTitleStyle()
            .conditionalBoldStyling(forceTitleBold)
}

/**
 * Each brand maps to a pair of compact and medium styles from the Basic family. Neutral is the
 * exception and uses the shared Neutral styles, as it does in every mapping in this file.
 */
private fun ArticleType.toBasicTitleStyle() =
    when (brand) {
        ArticleBrand.DeMorgen ->
            ResponsiveTextStyle(
                compact = HeaderTitleBasicStyleCompact.deMorgen,
                medium = HeaderTitleBasicStyleMedium.deMorgen,
            )

        ArticleBrand.Humo ->
            ResponsiveTextStyle(
                compact = HeaderTitleBasicStyleCompact.humo,
                medium = HeaderTitleBasicStyleMedium.humo,
            )

        ArticleBrand.Libelle ->
            ResponsiveTextStyle(
                compact = HeaderTitleBasicStyleCompact.libelle,
                medium = HeaderTitleBasicStyleMedium.libelle,
            )

        ArticleBrand.Margriet ->
            ResponsiveTextStyle(
                compact = HeaderTitleBasicStyleCompact.margriet,
                medium = HeaderTitleBasicStyleMedium.margriet,
            )

        ArticleBrand.Parool ->
            ResponsiveTextStyle(
                compact = HeaderTitleBasicStyleCompact.parool,
                medium = HeaderTitleBasicStyleMedium.parool,
            )

        ArticleBrand.Trouw ->
            ResponsiveTextStyle(
                compact = HeaderTitleBasicStyleCompact.trouw,
                medium = HeaderTitleBasicStyleMedium.trouw,
            )

        ArticleBrand.Volkskrant ->
            ResponsiveTextStyle(
                compact = HeaderTitleBasicStyleCompact.volkskrant,
                medium = HeaderTitleBasicStyleMedium.volkskrant,
            )

        // Every article type maps Neutral to the same Neutral pair, so editing those styles
        // changes Neutral headers for all article types at once.
        ArticleBrand.Neutral ->
            ResponsiveTextStyle(
                compact = HeaderTitleNeutralStyleCompact.neutral,
                medium = HeaderTitleNeutralStyleMedium.neutral,
            )
    }

/**
 * Each brand maps to a pair of compact and medium styles from the Luxury family. Neutral again
 * falls back to the shared Neutral styles.
 */
private fun ArticleType.toLuxuryTitleStyle() =
    when (brand) {
        ArticleBrand.DeMorgen ->
            ResponsiveTextStyle(
                compact = HeaderTitleLuxuryStyleCompact.deMorgen,
                medium = HeaderTitleLuxuryStyleMedium.deMorgen,
            )

        ArticleBrand.Humo ->
            ResponsiveTextStyle(
                compact = HeaderTitleLuxuryStyleCompact.humo,
                medium = HeaderTitleLuxuryStyleMedium.humo,
            )

        ArticleBrand.Libelle ->
            ResponsiveTextStyle(
                compact = HeaderTitleLuxuryStyleCompact.libelle,
                medium = HeaderTitleLuxuryStyleMedium.libelle,
            )

        ArticleBrand.Margriet ->
            ResponsiveTextStyle(
                compact = HeaderTitleLuxuryStyleCompact.margriet,
                medium = HeaderTitleLuxuryStyleMedium.margriet,
            )

        ArticleBrand.Parool ->
            ResponsiveTextStyle(
                compact = HeaderTitleLuxuryStyleCompact.parool,
                medium = HeaderTitleLuxuryStyleMedium.parool,
            )

        ArticleBrand.Trouw ->
            ResponsiveTextStyle(
                compact = HeaderTitleLuxuryStyleCompact.trouw,
                medium = HeaderTitleLuxuryStyleMedium.trouw,
            )

        ArticleBrand.Volkskrant ->
            ResponsiveTextStyle(
                compact = HeaderTitleLuxuryStyleCompact.volkskrant,
                medium = HeaderTitleLuxuryStyleMedium.volkskrant,
            )

        ArticleBrand.Neutral ->
            ResponsiveTextStyle(
                compact = HeaderTitleNeutralStyleCompact.neutral,
                medium = HeaderTitleNeutralStyleMedium.neutral,
            )
    }

/**
 * Column titles mix style families by brand: some brands take the Column styles and others the
 * Luxury styles, so a change to a Luxury style also alters those brands' column headers.
 */
private fun ArticleType.toColumnTitleStyle() =
    when (brand) {
        ArticleBrand.DeMorgen ->
            ResponsiveTextStyle(
                compact = HeaderTitleColumnStyleCompact.deMorgen,
                medium = HeaderTitleColumnStyleMedium.deMorgen,
            )

        ArticleBrand.Humo ->
            ResponsiveTextStyle(
                compact = HeaderTitleColumnStyleCompact.humo,
                medium = HeaderTitleColumnStyleMedium.humo,
            )

        ArticleBrand.Libelle ->
            ResponsiveTextStyle(
                compact = HeaderTitleColumnStyleCompact.libelle,
                medium = HeaderTitleColumnStyleMedium.libelle,
            )

        // Margriet, Parool and Volkskrant columns reuse the Luxury title styles, while DeMorgen,
        // Humo, Libelle and Trouw use the Column styles. Adding a Column style for one of these
        // three brands means changing this branch as well as defining the style.
        ArticleBrand.Margriet ->
            ResponsiveTextStyle(
                compact = HeaderTitleLuxuryStyleCompact.margriet,
                medium = HeaderTitleLuxuryStyleMedium.margriet,
            )

        ArticleBrand.Parool ->
            ResponsiveTextStyle(
                compact = HeaderTitleLuxuryStyleCompact.parool,
                medium = HeaderTitleLuxuryStyleMedium.parool,
            )

        ArticleBrand.Trouw ->
            ResponsiveTextStyle(
                compact = HeaderTitleColumnStyleCompact.trouw,
                medium = HeaderTitleColumnStyleMedium.trouw,
            )

        ArticleBrand.Volkskrant ->
            ResponsiveTextStyle(
                compact = HeaderTitleLuxuryStyleCompact.volkskrant,
                medium = HeaderTitleLuxuryStyleMedium.volkskrant,
            )

        ArticleBrand.Neutral ->
            ResponsiveTextStyle(
                compact = HeaderTitleNeutralStyleCompact.neutral,
                medium = HeaderTitleNeutralStyleMedium.neutral,
            )
    }

/**
 * Each brand maps to a pair of compact and medium styles from the Overlay family. The caller may
 * then force the weight to bold. Neutral gets the shared Neutral styles, so forceTitleBold is the
 * only way to make a Neutral overlay title bold here.
 */
private fun ArticleType.toDefaultOverlayTitleStyle() = when (brand) {
    ArticleBrand.DeMorgen ->
        ResponsiveTextStyle(
            compact = HeaderTitleOverlayStyleCompact.deMorgen,
            medium = HeaderTitleOverlayStyleMedium.deMorgen,
        )

    ArticleBrand.Humo ->
        ResponsiveTextStyle(
            compact = HeaderTitleOverlayStyleCompact.humo,
            medium = HeaderTitleOverlayStyleMedium.humo,
        )

    ArticleBrand.Libelle ->
        ResponsiveTextStyle(
            compact = HeaderTitleOverlayStyleCompact.libelle,
            medium = HeaderTitleOverlayStyleMedium.libelle,
        )

    ArticleBrand.Margriet ->
        ResponsiveTextStyle(
            compact = HeaderTitleOverlayStyleCompact.margriet,
            medium = HeaderTitleOverlayStyleMedium.margriet,
        )

    ArticleBrand.Parool ->
        ResponsiveTextStyle(
            compact = HeaderTitleOverlayStyleCompact.parool,
            medium = HeaderTitleOverlayStyleMedium.parool,
        )

    ArticleBrand.Trouw ->
        ResponsiveTextStyle(
            compact = HeaderTitleOverlayStyleCompact.trouw,
            medium = HeaderTitleOverlayStyleMedium.trouw,
        )

    ArticleBrand.Volkskrant ->
        ResponsiveTextStyle(
            compact = HeaderTitleOverlayStyleCompact.volkskrant,
            medium = HeaderTitleOverlayStyleMedium.volkskrant,
        )

    ArticleBrand.Neutral ->
        ResponsiveTextStyle(
            compact = HeaderTitleNeutralStyleCompact.neutral,
            medium = HeaderTitleNeutralStyleMedium.neutral,
        )
}

/**
 * Each brand maps to a pair of compact and medium styles from the OverlayOpinion family. Neutral
 * uses the shared Neutral styles, and the caller may force bold afterwards as with default
 * overlays.
 */
private fun ArticleType.toOpinionOverlayTitleStyle() = when (brand) {
    ArticleBrand.DeMorgen ->
        ResponsiveTextStyle(
            compact = HeaderTitleOverlayOpinionStyleCompact.deMorgen,
            medium = HeaderTitleOverlayOpinionStyleMedium.deMorgen,
        )

    ArticleBrand.Humo ->
        ResponsiveTextStyle(
            compact = HeaderTitleOverlayOpinionStyleCompact.humo,
            medium = HeaderTitleOverlayOpinionStyleMedium.humo,
        )

    ArticleBrand.Libelle ->
        ResponsiveTextStyle(
            compact = HeaderTitleOverlayOpinionStyleCompact.libelle,
            medium = HeaderTitleOverlayOpinionStyleMedium.libelle,
        )

    ArticleBrand.Margriet ->
        ResponsiveTextStyle(
            compact = HeaderTitleOverlayOpinionStyleCompact.margriet,
            medium = HeaderTitleOverlayOpinionStyleMedium.margriet,
        )

    ArticleBrand.Parool ->
        ResponsiveTextStyle(
            compact = HeaderTitleOverlayOpinionStyleCompact.parool,
            medium = HeaderTitleOverlayOpinionStyleMedium.parool,
        )

    ArticleBrand.Trouw ->
        ResponsiveTextStyle(
            compact = HeaderTitleOverlayOpinionStyleCompact.trouw,
            medium = HeaderTitleOverlayOpinionStyleMedium.trouw,
        )

    ArticleBrand.Volkskrant ->
        ResponsiveTextStyle(
            compact = HeaderTitleOverlayOpinionStyleCompact.volkskrant,
            medium = HeaderTitleOverlayOpinionStyleMedium.volkskrant,
        )

    ArticleBrand.Neutral ->
        ResponsiveTextStyle(
            compact = HeaderTitleNeutralStyleCompact.neutral,
            medium = HeaderTitleNeutralStyleMedium.neutral,
        )
}

/**
 * Sets Bold on both the compact and medium styles so the weight never differs between widths.
 * Every other attribute of each style is kept as is. When forceTitleBold is false the receiver is
 * returned unchanged, not a copy.
 */
private fun ResponsiveTextStyle.conditionalBoldStyling(forceTitleBold: Boolean) =
    if (forceTitleBold) {
        ResponsiveTextStyle(
            compact = compact.copy(fontWeight = FontWeight.Bold),
            medium = medium.copy(fontWeight = FontWeight.Bold),
        )
    } else {
        this
    }
