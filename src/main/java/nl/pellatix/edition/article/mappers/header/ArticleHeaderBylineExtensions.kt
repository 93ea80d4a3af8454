package nl.pellatix.edition.article.mappers.header

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.common.dateformatter.DateTimeUtil
import nl.pellatix.edition.article.domain.model.AuthorByline
import nl.pellatix.edition.article.domain.model.AuthorProfile
import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.header.AuthorNameViewData
import nl.pellatix.edition.article.model.header.AuthorSubscriptionCoachMarkState
import nl.pellatix.edition.article.model.header.BylineBottomDivider
import nl.pellatix.edition.article.model.header.HeaderAuthorSubscriptionState
import nl.pellatix.edition.article.model.header.HeaderAuthorSubscriptionViewData
import nl.pellatix.edition.article.model.header.HeaderBylineViewData
import nl.pellatix.edition.article.model.header.style.byline.bylineParagraphTextStyle
import nl.pellatix.edition.article.model.header.style.byline.toAuthorNameStyle
import nl.pellatix.edition.article.model.header.style.byline.toAuthorSeparatorStyle
import nl.pellatix.edition.article.model.header.style.byline.toBylineLabelStyle
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.image.domain.model.Image
import nl.pellatix.edition.push.domain.model.SubscriptionState
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.ui.components.widget.coachmark.CoachMarkViewData
import nl.pellatix.edition.viewdata.MultiString
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.toViewData

/**
 * Shared light and dark neutral_1000 pair, used as the default author colour and as Parool's date
 * colour.
 */
private val defaultBylineTextColor = RawColor(
    AppLightColors.neutral_1000,
    AppDarkColors.neutral_1000
)

/**
 * The Uam branch requires sourceBrand. When it is missing, a warning is logged if a logger is set
 * and the byline is omitted rather than failing.
 */
private fun Header.toSourceBrandViewData(type: ArticleType): HeaderBylineViewData.SourceBrand? {
    val sourceBrand = sourceBrand
    if (sourceBrand == null) {
        val logger = Tolbaaken.logger
        if (logger != null) {
            Tolbaaken.log(
                logger,
                null,
                "Trying to map a SourceBrand header Byline while sourceBrand is null",
                null,
                TolbaakenLogLevel.Warn
            )
        }
        // Returning null drops the whole byline for this header. The caller must tolerate a
        // missing byline.
        return null
    }

    // The date uses the same type-based format and colour as author bylines.
    return HeaderBylineViewData.SourceBrand(
        bottomSpacing = type.toBottomSpacing(),
        date = type.toDateContentViewData(publicationDate),
        brandLabel = StyleableViewDataString(
            text = sourceBrand.displayName.toViewData(),
            style = type.toBylineLabelStyle(),
        ),
        brandLogoUrl = sourceBrand.logoUrl,
    )
}

/**
 * The when over type is exhaustive with no else, so adding an ArticleType variant breaks
 * compilation here until it is routed.
 */
fun Header.toBylineViewData(
    type: ArticleType,
    authorSubscriptionState: SubscriptionState,
    showCoachMark: Boolean
): HeaderBylineViewData? =
    when (type) {
        is ArticleType.Basic.Uam -> toSourceBrandViewData(type)
        is ArticleType.Basic.Default,
        is ArticleType.Basic.Advertorial,
        is ArticleType.Column,
        is ArticleType.Luxury,
        is ArticleType.Overlay.Default,
        is ArticleType.Overlay.Opinion -> {
            toAuthorViewData(type, authorSubscriptionState, showCoachMark)
        }
    }

private fun Header.toAuthorViewData(
    type: ArticleType,
    authorSubscriptionState: SubscriptionState,
    showAuthorSubscriptionCoachmark: Boolean
): HeaderBylineViewData.AuthorBylineViewData? {
    // Brand is listed exhaustively, so a new brand must be placed here explicitly.
    return when (type.brand) {
        ArticleBrand.DeMorgen,
        ArticleBrand.Humo,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        ArticleBrand.Libelle,
        ArticleBrand.Margriet ->
            createAuthorBylineViewData(
                authorByline = authorByline,
                publicationDate = publicationDate,
                type = type,
                image = image,
                subscriptionState = authorSubscriptionState,
                showCoachmark =
                    showAuthorSubscriptionCoachmark,
            )

        // Neutral articles get no author byline at all, even if author data exists.
        ArticleBrand.Neutral -> null
    }
}

private fun createAuthorBylineViewData(
    authorByline: AuthorByline?,
    publicationDate: String,
    type: ArticleType,
    image: Image?,
    subscriptionState: SubscriptionState,
    showCoachmark: Boolean,
): HeaderBylineViewData.AuthorBylineViewData {
    // A null byline or null profile list gives an empty name list rather than null. The view data
    // always receives a list.
    val authorNames = authorByline?.authorProfiles?.let { authorProfiles ->
        authorProfiles.toViewData(type)
    } ?: emptyList()

    return HeaderBylineViewData.AuthorBylineViewData(
        authorImages = authorByline?.authorProfiles?.mapNotNull { it.image } ?: emptyList(),
        authorNames = authorNames,
        authorSeparator = createAuthorSeparator(type, ","),
        authorEndSeparator = createAuthorSeparator(type, "en"),
        description = authorByline?.toDescriptionViewData(type.brand),
        date = type.toDateContentViewData(publicationDate),
        imageCredits = image.toImageCreditsViewData(type),
        bottomDivider = type.toBottomDivider(),
        bottomSpacing = type.toBottomSpacing(),
        authorSubscriptionViewData = toAuthorSubscriptionViewData(
            subscriptionState = subscriptionState,
            authorNames.firstOrNull(),
            authorDescriptionNotAvailable = authorByline?.description.isNullOrBlank(),
            showAuthorSubscriptionCoachmark = showCoachmark
        ),
    )
}

private fun List<AuthorProfile>.toViewData(type: ArticleType): List<AuthorNameViewData> {
    return map { authorProfile ->
        val formattedName = when {
            // Full name only when both parts are present. For example, first "Jan" and last ""
            // gives "Jan", and first "" and last "Vries" gives "Vries". When both are empty the
            // name is an empty string and is still added to the list.
            authorProfile.firstName.isNotEmpty() && authorProfile.lastName.isNotEmpty() -> "${authorProfile.firstName} ${authorProfile.lastName}"
            authorProfile.lastName.isNotEmpty() -> authorProfile.lastName
            else -> authorProfile.firstName
        }
        AuthorNameViewData(
            authorName = StyleableViewDataString(
                text = RawString(formattedName),
                style = type.toAuthorNameStyle(),
                color = type.brand.toAuthorTextColor(),
            ),
            urlPath = authorProfile.urlPath
        )
    }
}

private fun createAuthorSeparator(type: ArticleType, text: String) =
    StyleableViewDataString(
        text = RawString(text),
        style = type.toAuthorSeparatorStyle(),
    )

private fun toAuthorSubscriptionViewData(
    subscriptionState: SubscriptionState,
    authorName: AuthorNameViewData?,
    authorDescriptionNotAvailable: Boolean,
    showAuthorSubscriptionCoachmark: Boolean
): HeaderAuthorSubscriptionViewData {

    return HeaderAuthorSubscriptionViewData(
        authorName = authorName?.authorName,
        subscriptionState = subscriptionState.getAuthorSubscriptionState(),
        authorSubscriptionCoachMarkState = subscriptionState.getAuthorSubscriptionCoachmarkState(
            showAuthorSubscriptionCoachmark
        ),
        shouldAddPaddingForAuthor = subscriptionState is SubscriptionState.None,
        shouldAddPaddingForDateTimeContent = !authorDescriptionNotAvailable || subscriptionState is SubscriptionState.None
    )
}

private fun SubscriptionState.getAuthorSubscriptionState(): HeaderAuthorSubscriptionState =
    when (this) {
        is SubscriptionState.Subscribed -> HeaderAuthorSubscriptionState.Subscribed(id)
        is SubscriptionState.NotSubscribed -> HeaderAuthorSubscriptionState.NotSubscribed(id)
        is SubscriptionState.None -> HeaderAuthorSubscriptionState.None
    }

private fun SubscriptionState.getAuthorSubscriptionCoachmarkState(
    showAuthorSubscriptionCoachmark: Boolean
): AuthorSubscriptionCoachMarkState {
    // The coach mark only points at the subscription icon, so it is hidden when the state is None
    // even if the caller asked to show it.
    return if (showAuthorSubscriptionCoachmark && this !is SubscriptionState.None) {
        val coachMarkViewData = CoachMarkViewData(
            prefix = ResourceString(R.string.Coachmark_description_initialText),
            message = ResourceString(R.string.Article_coachmark_followableAuthorIcon_description),
            dismissIconContentDescription = ResourceString(R.string.Coachmark_close_icon_contentDescription),
            onCoachmarkDismissedFeedback = ResourceString(R.string.Coachmark_close_icon_onDismissedDescription)
        )
        AuthorSubscriptionCoachMarkState.Show(coachMarkViewData)
    } else {
        AuthorSubscriptionCoachMarkState.Hide
    }
}

private fun AuthorByline.toDescriptionViewData(brand: ArticleBrand): StyleableViewDataString? {
    // A blank description is treated as absent, so whitespace-only text yields no description
    // view.
    return (description?.ifBlank { null })?.let { description ->
        StyleableViewDataString(
            text = RawString(description),
            style = brand.bylineParagraphTextStyle
        )
    }
}

private fun Image?.toImageCreditsViewData(type: ArticleType): StyleableViewDataString? {
    // Without an image or without credits there is never a credits line, whatever the type or
    // brand.
    val credits = this?.credits ?: return null
    return when (type) {
        is ArticleType.Column -> {
            // we don't show image credits for column articles
            null
        }
        is ArticleType.Basic,
        is ArticleType.Luxury,
        is ArticleType.Overlay -> {
            when (type.brand) {
                // Only Libelle and Margriet show credits: the resource prefix and the raw credits
                // joined with a single space.
                ArticleBrand.Libelle,
                ArticleBrand.Margriet -> StyleableViewDataString(
                    text = MultiString(
                        divider = " ",
                        items = listOf(
                            ResourceString(R.string.ArticleDetail_author_imageCredit),
                            RawString(credits)
                        )
                    ),
                    style = type.brand.bylineParagraphTextStyle,
                    color = type.brand.toImageCreditsTextColor()
                )
                ArticleBrand.DeMorgen,
                ArticleBrand.Humo,
                ArticleBrand.Neutral,
                ArticleBrand.Parool,
                ArticleBrand.Trouw,
                ArticleBrand.Volkskrant -> null
            }
        }
    }
}

private fun ArticleType.toDateContentViewData(publicationDate: String) = StyleableViewDataString(
    text = RawString(
        when (this) {
            // Columns, Libelle and Margriet show only the date
            // All other brands and types also show the time
            is ArticleType.Column,
            is ArticleType.Basic,
            is ArticleType.Luxury,
            is ArticleType.Overlay -> {
                // Column articles always show only the date, whatever the brand; Libelle and
                // Margriet get the date-only form for every other type too. The exhaustive outer
                // when forces a decision here whenever a new ArticleType branch is added.
                if (this is ArticleType.Column ||
                    brand == ArticleBrand.Libelle ||
                    brand == ArticleBrand.Margriet
                ) {
                    DateTimeUtil.toDayInMonthAndYear(publicationDate)
                } else {
                    DateTimeUtil.toDayInMonthAndYearWithTime(publicationDate)
                }
            }
        }
    ),
    style = brand.bylineParagraphTextStyle,
    color = brand.toDateTextColor()
)

/**
 * Overlay ignores brand. Every brand gets large x300 and medium x400.
 */
private fun ArticleType.toBottomSpacing(): ResponsiveSpacing =
    when (this) {
        is ArticleType.Basic -> toBasicBottomSpacing()
        is ArticleType.Luxury -> toLuxuryBottomSpacing()
        is ArticleType.Column -> toColumnBottomSpacing()
        is ArticleType.Overlay -> ResponsiveSpacing(
            compact = Spacing.x300,
            medium = Spacing.x400
        )
    }

private fun ArticleType.toBasicBottomSpacing(): ResponsiveSpacing =
    when (brand) {
        ArticleBrand.Humo ->
            ResponsiveSpacing(
                compact = Spacing.x300,
                medium = Spacing.x400
            )
        ArticleBrand.DeMorgen,
        ArticleBrand.Trouw,
        ArticleBrand.Libelle ->
            ResponsiveSpacing(
                compact = Spacing.x400,
                medium = Spacing.x500
            )
        ArticleBrand.Parool,
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral,
        ArticleBrand.Margriet ->
            ResponsiveSpacing(
                compact = Spacing.x250,
                medium = Spacing.x300
            )
    }

private fun ArticleType.toLuxuryBottomSpacing(): ResponsiveSpacing =
    when (brand) {
        ArticleBrand.DeMorgen,
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral,
        ArticleBrand.Humo,
        ArticleBrand.Parool ->
            ResponsiveSpacing(
                compact = Spacing.x400,
                medium = Spacing.x500
            )
        ArticleBrand.Margriet,
        ArticleBrand.Trouw ->
            ResponsiveSpacing(
                compact = Spacing.x250,
                medium = Spacing.x300
            )
        // Libelle luxury sets only the large spacing, leaving medium to ResponsiveSpacing's
        // default.
        ArticleBrand.Libelle ->
            ResponsiveSpacing(
                compact = Spacing.x400
            )
    }

private fun ArticleType.toColumnBottomSpacing(): ResponsiveSpacing =
    when (brand) {
        ArticleBrand.Humo,
        ArticleBrand.Libelle,
        ArticleBrand.Margriet ->
            ResponsiveSpacing(
                compact = Spacing.x400,
                medium = Spacing.x500
            )
        // These brands pair a small large value (x250) with the wider medium value (x500), unlike
        // the other tables.
        ArticleBrand.DeMorgen,
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral,
        ArticleBrand.Parool,
        ArticleBrand.Trouw ->
            ResponsiveSpacing(
                compact = Spacing.x250,
                medium = Spacing.x500
            )
    }

private fun ArticleBrand.toAuthorTextColor(): ViewDataColor =
    when (this) {
        // DeMorgen uses the light-palette crimson in dark mode too, so its author colour does not
        // change with the theme.
        ArticleBrand.DeMorgen ->
            RawColor(
                light = AppLightColors.crimson600,
                dark = AppLightColors.crimson600
            )
        ArticleBrand.Parool ->
            RawColor(
                light = AppLightColors.alizaranCrimson600,
                dark = AppDarkColors.alizaranCrimson500
            )
        ArticleBrand.Neutral,
        ArticleBrand.Volkskrant,
        ArticleBrand.Humo,
        ArticleBrand.Libelle,
        ArticleBrand.Margriet,
        ArticleBrand.Trouw -> defaultBylineTextColor
    }

/**
 * Credits deliberately share the date colour, so changing toDateTextColor also recolours credits.
 */
private fun ArticleBrand.toImageCreditsTextColor(): ViewDataColor = toDateTextColor()

private fun ArticleBrand.toDateTextColor(): ViewDataColor =
    when (this) {
        ArticleBrand.DeMorgen,
        ArticleBrand.Volkskrant,
        ArticleBrand.Humo,
        ArticleBrand.Libelle,
        ArticleBrand.Margriet,
        ArticleBrand.Trouw,
        ArticleBrand.Neutral ->
            RawColor(
                light = AppLightColors.neutral_900,
                dark = AppDarkColors.neutral_900
            )
        // Parool dates use the stronger neutral_1000 default rather than neutral_900.
        ArticleBrand.Parool ->
            defaultBylineTextColor
    }

private fun ArticleType.toBottomDivider(): BylineBottomDivider =
    when (brand) {
        ArticleBrand.DeMorgen,
        ArticleBrand.Humo,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral ->
            BylineBottomDivider.None
        ArticleBrand.Margriet ->
            BylineBottomDivider.Line
        // Libelle's divider depends on type: slashes at the end for Basic and Overlay, the luxury
        // drawable at the start for Luxury, none for Column.
        ArticleBrand.Libelle ->
            when (this) {
                is ArticleType.Basic,
                is ArticleType.Overlay ->
                    BylineBottomDivider.Decorator(
                        resource = R.drawable.byline_bottom_divider_slashes,
                        crop = true
                    )
                is ArticleType.Column -> BylineBottomDivider.None
                is ArticleType.Luxury -> BylineBottomDivider.Decorator(R.drawable.byline_bottom_divider_luxury, crop = false)
            }
    }
