package nl.pellatix.edition.article.model.body.style.live

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * The outer when lists every brand so the compiler flags a new brand here; the inner when picks
 * the compact style, and only the compact size is supplied.
 */
fun ArticleBrand.toLiveBlogBlockTitleStyle(): ResponsiveTextStyle {
    return when (this) {
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        ArticleBrand.Margriet,
        ArticleBrand.Humo,
        ArticleBrand.Libelle,
        ArticleBrand.DeMorgen,
        ArticleBrand.Neutral,
        -> {
            // Exhaustive without else, so adding an ArticleBrand value fails to compile until a
            // compact title style is chosen for it.
            val style = when (this) {
                ArticleBrand.Parool -> LiveBlogTitleStyleCompact.parool
                ArticleBrand.Trouw -> LiveBlogTitleStyleCompact.trouw
                ArticleBrand.Volkskrant -> LiveBlogTitleStyleCompact.volkskrant
                ArticleBrand.Margriet -> LiveBlogTitleStyleCompact.margriet
                ArticleBrand.Humo -> LiveBlogTitleStyleCompact.humo
                ArticleBrand.Libelle -> LiveBlogTitleStyleCompact.libelle
                ArticleBrand.DeMorgen -> LiveBlogTitleStyleCompact.deMorgen
                ArticleBrand.Neutral -> LiveBlogTitleStyleCompact.neutral
            }

            ResponsiveTextStyle(
                compact = style,
            )
        }
    }
}

/**
 * Brands listed here get their block title uppercased by the string styling rather than by the
 * font, so the TextStyle itself keeps normal case.
 */
fun ArticleBrand.toLiveBlogBlockTitleStylingOptions(): ViewDataString.StylingOptions =
    when (this) {
        ArticleBrand.Humo, ArticleBrand.Libelle, ArticleBrand.DeMorgen -> {
            ViewDataString.StylingOptions.Uppercase
        }

        ArticleBrand.Parool, ArticleBrand.Trouw, ArticleBrand.Volkskrant, ArticleBrand.Neutral, ArticleBrand.Margriet -> {
            ViewDataString.StylingOptions.None
        }
    }

/**
 * Same shape as the block title mapping: every brand falls into one branch, and only a compact
 * style is given.
 */
fun ArticleBrand.toLiveBlogMomentDateTimeStyle(): ResponsiveTextStyle {
    return when (this) {
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        ArticleBrand.Margriet,
        ArticleBrand.Humo,
        ArticleBrand.Libelle,
        ArticleBrand.DeMorgen,
        ArticleBrand.Neutral,
        -> {
            val style = when (this) {
                ArticleBrand.Parool -> LiveBlogMomentDateTimeStyle.parool
                ArticleBrand.Trouw -> LiveBlogMomentDateTimeStyle.trouw
                ArticleBrand.Volkskrant -> LiveBlogMomentDateTimeStyle.volkskrant
                ArticleBrand.Margriet -> LiveBlogMomentDateTimeStyle.margriet
                ArticleBrand.Humo -> LiveBlogMomentDateTimeStyle.humo
                ArticleBrand.Libelle -> LiveBlogMomentDateTimeStyle.libelle
                ArticleBrand.DeMorgen -> LiveBlogMomentDateTimeStyle.deMorgen
                ArticleBrand.Neutral -> LiveBlogMomentDateTimeStyle.neutral
            }

            ResponsiveTextStyle(
                compact = style,
            )
        }
    }
}

/**
 * Only Humo and Libelle uppercase the moment date and time; DeMorgen uppercases block titles but
 * not this label, so the two lists differ on purpose.
 */
fun ArticleBrand.toLiveBlogMomentDateTimeStylingOptions(): ViewDataString.StylingOptions =
    when (this) {
        ArticleBrand.Humo, ArticleBrand.Libelle -> {
            ViewDataString.StylingOptions.Uppercase
        }

        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        ArticleBrand.DeMorgen,
        ArticleBrand.Neutral,
        ArticleBrand.Margriet
        -> {
            ViewDataString.StylingOptions.None
        }
    }

/**
 * Moment titles follow the block title pattern; the chosen style is wrapped with only its compact
 * variant.
 */
fun ArticleBrand.toLiveBlogMomentTitleStyle(): ResponsiveTextStyle {
    return when (this) {
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        ArticleBrand.Margriet,
        ArticleBrand.Humo,
        ArticleBrand.Libelle,
        ArticleBrand.DeMorgen,
        ArticleBrand.Neutral,
        -> {
            val style = when (this) {
                ArticleBrand.Parool -> LiveBlogMomentTitleStyle.parool
                ArticleBrand.Trouw -> LiveBlogMomentTitleStyle.trouw
                ArticleBrand.Volkskrant -> LiveBlogMomentTitleStyle.volkskrant
                ArticleBrand.Margriet -> LiveBlogMomentTitleStyle.margriet
                ArticleBrand.Humo -> LiveBlogMomentTitleStyle.humo
                ArticleBrand.Libelle -> LiveBlogMomentTitleStyle.libelle
                ArticleBrand.DeMorgen -> LiveBlogMomentTitleStyle.deMorgen
                ArticleBrand.Neutral -> LiveBlogMomentTitleStyle.neutral
            }

            ResponsiveTextStyle(
                compact = style,
            )
        }
    }
}

/**
 * Volkskrant alone gets a square marker; every other brand, including Neutral, gets a circle.
 */
fun ArticleBrand.toLiveBlogMomentMarkerShape(): Shape =
    when (this) {
        ArticleBrand.Volkskrant -> RectangleShape
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Margriet,
        ArticleBrand.Humo,
        ArticleBrand.Libelle,
        ArticleBrand.DeMorgen,
        ArticleBrand.Neutral,
        -> CircleShape
    }
