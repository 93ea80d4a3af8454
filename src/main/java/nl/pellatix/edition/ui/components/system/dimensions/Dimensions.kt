/*
 * Holds one immutable set of layout measurements in a single value that can be built, compared and
 * copied as a whole. Most entries are ResponsiveDimension values built from a compact argument,
 * given either as a Spacing token or as a literal dp amount. A few entries are plain Float, Int or
 * sp-based TextUnit values. Every constructor parameter has a default, so a caller can write
 * Dimensions() to get the full set, or pass named arguments to change only some entries. The
 * nullable entries near the end default to null, so code that reads them has to handle the case
 * where no value was supplied.
 */
package nl.pellatix.edition.ui.components.system.dimensions

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.ui.components.system.ResponsiveDimension

/**
 * Because this is a data class, copy(name = value) returns a new set that differs only in the
 * named entries and leaves the receiver unchanged. For example, copy(paddingHorizontal =
 * ResponsiveDimension(compact = 24.dp)) replaces that one entry and keeps every other default.
 * Nullable entries stay null unless a caller passes a value, so code that reads them needs its own
 * fallback. Mixed types carry different units: TextUnit entries such as 11.sp use sp, the Int
 * entries are bare counts, and the Float entry has no unit.
 */
data class Dimensions(
    val advertisementContainerHorizontalPadding: ResponsiveDimension =
        ResponsiveDimension(compact = Spacing.x000),
    val advertisementContainerVerticalPadding: ResponsiveDimension =
        ResponsiveDimension(compact = Spacing.x100),
    val balconyTeaserBottomLineThickness: ResponsiveDimension =
        ResponsiveDimension(compact = Spacing.x0125),
    val balconyTeaserBottomVerticalPadding: ResponsiveDimension =
        ResponsiveDimension(compact = Spacing.x125),
    val balconyTeaserTopLineThickness: ResponsiveDimension =
        ResponsiveDimension(compact = Spacing.x000),
    val balconyTeaserTopVerticalPadding: ResponsiveDimension =
        ResponsiveDimension(compact = Spacing.x125),
    val basicTeaserImageShiftUpBottomPadding: ResponsiveDimension =
        ResponsiveDimension(compact = Spacing.x000),
    val basicTeaserColoredBottomPadding: ResponsiveDimension =
        ResponsiveDimension(compact = Spacing.x150),
    val basicTeaserColoredHorizontalPadding: ResponsiveDimension =
        ResponsiveDimension(compact = Spacing.x200),
    val basicTeaserDefaultHorizontalPadding: ResponsiveDimension =
        ResponsiveDimension(compact = Spacing.x000),
    val basicTeaserLabelSubLabelBorderThickness: ResponsiveDimension =
        ResponsiveDimension(compact = Spacing.x075),
    val basicTeaserTitleBottomPaddingWhenBackground: ResponsiveDimension =
        ResponsiveDimension(compact = Spacing.x000),
    val basicTeaserVideoIconSize: ResponsiveDimension =
        ResponsiveDimension(compact = 50.dp),
    val columnTeaserBottomPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x200),
    val columnTeaserNotchDivider: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val columnTeaserTopPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x200),
    val contentMaxWidth: ResponsiveDimension = ResponsiveDimension(compact = 600.dp),
    val duoTeaserHorizontalPadding: ResponsiveDimension = ResponsiveDimension(compact = 16.dp),
    val duoTeaserImageAspectRatio: Float = 1.47f,
    val duoTeaserItemContentImageBottomPadding: ResponsiveDimension = ResponsiveDimension(compact = 0.dp),
    val duoTeaserItemContentImageHorizontalPadding: ResponsiveDimension = ResponsiveDimension(compact = 0.dp),
    val duoTeaserItemIntroTopPadding: ResponsiveDimension = ResponsiveDimension(compact = 4.dp),
    val duoTeaserItemTextContentTopPadding: ResponsiveDimension = ResponsiveDimension(compact = 4.dp),
    val duoTeaserItemTextContentWithBGColorHorizontalPadding: ResponsiveDimension =
        ResponsiveDimension(compact = 12.dp),
    val duoTeaserItemTitleTopPadding: ResponsiveDimension = ResponsiveDimension(compact = 4.dp),
    val duoTeaserItemVerticalBottomPadding: ResponsiveDimension = ResponsiveDimension(compact = 12.dp),
    val duoTeaserItemVerticalTopPaddingWithImage: ResponsiveDimension = ResponsiveDimension(compact = 0.dp),
    val duoTeaserPlusLabelLabelInnerPadding: ResponsiveDimension = ResponsiveDimension(compact = 4.dp),
    val duoTeaserSpaceBetweenTeasers: ResponsiveDimension = ResponsiveDimension(compact = 12.dp),
    val duoTeaserVerticalBottomPadding: ResponsiveDimension = ResponsiveDimension(compact = 12.dp),
    val duoTeaserVerticalTopPadding: ResponsiveDimension = ResponsiveDimension(compact = 16.dp),
    val duoTeaserVideoIconSize: ResponsiveDimension = ResponsiveDimension(compact = 40.dp),
    val duoTeaserWithBGColorItemVerticalTopPaddingWithoutImage: ResponsiveDimension =
        ResponsiveDimension(compact = 12.dp),
    val firstLineAndTitlePadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val imageFirstLinePadding: ResponsiveDimension = ResponsiveDimension(Spacing.x125),
    val imageTeaserLabelTopPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x025),
    val labelWithBorderHorizontalPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val labelWithBorderVerticalPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val listTeaserDividerThickness: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x0125
    ),
    val listTeaserItemContentPaddingBottom: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x200
    ),
    val listTeaserItemContentPaddingBottomForNumbered: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x200
    ),
    val listTeaserItemContentPaddingTop: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x200
    ),
    val listTeaserItemContentPaddingTopForNumbered: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x200
    ),
    val listTeaserItemDividerThickness: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x0125
    ),
    val listTeaserItemFirstLineBottomPadding: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x050
    ),
    val listTeaserItemFirstLineLineHeight: TextUnit = 11.sp,
    val listTeaserItemHorizontalPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val listTeaserItemImageAndContentSpacing: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x150
    ),
    val listTeaserItemNumberImagePaddingBottom: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x200
    ),
    val listTeaserItemNumberImagePaddingTop: ResponsiveDimension = ResponsiveDimension(compact = 27.dp),
    val listTeaserItemNumberImagePaddingTopNoLabel: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x150
    ),
    val listTeaserItemNumberImageSize: ResponsiveDimension = ResponsiveDimension(compact = 36.dp),
    val listTeaserItemThumbnailImagePaddingBottom: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x200
    ),
    val listTeaserItemThumbnailImagePaddingTop: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x200
    ),
    val listTeaserItemThumbnailImageSize: ResponsiveDimension = ResponsiveDimension(compact = 74.dp),
    val listTeaserTitleBottomPadding: ResponsiveDimension = ResponsiveDimension(compact = Spacing.x000),
    val listTeaserTitleMoreBottomPadding: ResponsiveDimension = ResponsiveDimension(compact = Spacing.x000),
    val listTeaserTitleTopPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x100),
    val listTeaserTitleUnderlineBottomPadding: ResponsiveDimension = ResponsiveDimension(compact = Spacing.x000),
    val listTeaserTopPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x400),
    val paddingHorizontal: ResponsiveDimension = ResponsiveDimension(compact = Spacing.x200),
    val podcastTeaserBottomLineThickness: ResponsiveDimension =
        ResponsiveDimension(compact = Spacing.x000),
    val podcastTeaserPlayButtonSize: ResponsiveDimension = ResponsiveDimension(40.dp),
    val podcastTeaserSwimlaneRectangleMaxLines: Int = 5,
    val podcastTeaserSwimlaneRectanglePlayButtonSize: ResponsiveDimension = ResponsiveDimension(32.dp),
    val pushBoxPaddingFromDividerToTitle: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x000
    ),
    val quoteTeaserContainerHorizontalPadding: ResponsiveDimension =
        ResponsiveDimension(compact = Spacing.x000),
    val searchItemFirstLineBottomPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val searchItemImageAndContentSpacing: ResponsiveDimension = ResponsiveDimension(Spacing.x150),
    val searchItemImageSize: ResponsiveDimension = ResponsiveDimension(compact = 74.dp),
    val searchPaidContentPaddingBottom: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val searchPaidContentPaddingTop: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val searchSecondLineLineHeight: TextUnit = 20.sp,
    val sectionHeaderBottomDividerThickness: ResponsiveDimension = ResponsiveDimension(compact = Spacing.x000),
    val sectionHeaderTitleMoreBottomPadding: ResponsiveDimension = ResponsiveDimension(compact = Spacing.x000),
    val sectionHeaderTitleMoreDividerEndPadding: ResponsiveDimension = ResponsiveDimension(compact = Spacing.x050),
    val sectionHeaderTitleMoreDividerStartPadding: ResponsiveDimension = ResponsiveDimension(compact = Spacing.x050),
    val sectionHeaderTitleUnderlineBottomPadding: ResponsiveDimension = ResponsiveDimension(compact = Spacing.x000),
    val sectionHeaderTopDividerBottomPadding: ResponsiveDimension = ResponsiveDimension(compact = Spacing.x000),
    val sectionHeaderTopDividerThickness: ResponsiveDimension = ResponsiveDimension(compact = Spacing.x000),
    val sectionHeaderTopPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x400),
    val teaserBottomLineThickness: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x000
    ),
    val teaserContainerHorizontalPadding: ResponsiveDimension =
        ResponsiveDimension(compact = Spacing.x200),
    val teaserContainerHorizontalWithBgPadding: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x200
    ),
    val teaserContainerVerticalPadding: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x200
    ),
    val teaserDividerHorizontalPadding: ResponsiveDimension =
        ResponsiveDimension(compact = Spacing.x200),
    val teaserDividerThickness: ResponsiveDimension =
        ResponsiveDimension(compact = Spacing.x0125),
    val teaserSwimlaneRectangleContainerVerticalPadding: ResponsiveDimension =
        ResponsiveDimension(compact = Spacing.x125),
    val teaserSwimlaneRectangleHeight: ResponsiveDimension = ResponsiveDimension(
        compact = 350.dp
    ),
    val teaserSwimlaneRectangleImageHeight: ResponsiveDimension = ResponsiveDimension(
        compact = 148.dp
    ),
    val teaserSwimlaneRectangleWidth: ResponsiveDimension = ResponsiveDimension(
        compact = 216.dp
    ),
    val teaserSwimlaneSquareContainerVerticalPadding: ResponsiveDimension =
        ResponsiveDimension(compact = Spacing.x125),
    val teaserSwimlaneSquareImageHeight: ResponsiveDimension = ResponsiveDimension(
        compact = 155.dp
    ),
    val teaserSwimlaneSquareSize: ResponsiveDimension = ResponsiveDimension(
        compact = 310.dp
    ),
    val topFeedPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val articleReviewTopPadding: ResponsiveDimension =
        ResponsiveDimension(
            compact = Spacing.x200,
        ),
    val articleReviewTitleBottomPadding: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x100,
    ),
    val articleReviewDescriptionBottomPadding: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x200,
    ),
    val articleReviewRatingBottomPadding: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x200,
    ),
    val articleReviewHorizontalSmallPadding: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x200,
    ),
    val articleReviewHorizontalMediumPadding: ResponsiveDimension = ResponsiveDimension(
        compact = Spacing.x250,
    ),
    val articleImageGridItemSpace: ResponsiveDimension =
        ResponsiveDimension(
            compact = Spacing.x200,
        ),
    // Brand overrides that no screen reads yet; null where a brand sets none.
    val articleDividerXPadding: ResponsiveDimension? = null,
    val articleDividerYPadding: ResponsiveDimension? = null,
    val articleHeaderKickerHorizontalPadding: ResponsiveDimension? = null,
    val articleHeaderTopPadding: ResponsiveDimension? = null,
    val audioWidgetHorizontalSpacing: ResponsiveDimension? = null,
    val bannerHeight: ResponsiveDimension? = null,
    val bookmarkLabelStartPadding: ResponsiveDimension? = null,
    val buttonCornerRadius: ResponsiveDimension? = null,
    val cardSpacingVertical: ResponsiveDimension? = null,
    val carouselCardSpacingVertical: ResponsiveDimension? = null,
    val carouselCellSpacingHorizontal: ResponsiveDimension? = null,
    val carouselChangePadding: ResponsiveDimension? = null,
    val carouselMarginEndFirstItem: ResponsiveDimension? = null,
    val carouselMarginStartFirstItem: ResponsiveDimension? = null,
    val carouselThroughputHeight: ResponsiveDimension? = null,
    val carouselThroughputWidth: ResponsiveDimension? = null,
    val categoryScreenCardPadding: ResponsiveDimension? = null,
    val championDateVerticalPadding: ResponsiveDimension? = null,
    val championExtraFirstInlinePadding: ResponsiveDimension? = null,
    val championExtraFirstInnerPadding: ResponsiveDimension? = null,
    val championExtraFirstItemInnerTopPadding: ResponsiveDimension? = null,
    val championExtraItemInnerPadding: ResponsiveDimension? = null,
    val championExtraSecondInlinePadding: ResponsiveDimension? = null,
    val championExtraSecondInnerPadding: ResponsiveDimension? = null,
    val championHeadlineMaxLines: Int? = null,
    val championLargeTagTextBackgroundShapePaddingStart: ResponsiveDimension? = null,
    val championLargeTagTextBackgroundShapePaddingTop: ResponsiveDimension? = null,
    val championSmallImageTagPaddingBottom: ResponsiveDimension? = null,
    val championSmallImageTagPaddingTop: ResponsiveDimension? = null,
    val championSmallTagTextBackgroundShapePaddingEnd: ResponsiveDimension? = null,
    val championSmallTagTextBackgroundShapePaddingStart: ResponsiveDimension? = null,
    val contentWidgetBundleRadius: ResponsiveDimension? = null,
    val contentWidgetHorizontalSpacing: ResponsiveDimension? = null,
    val ctaCornerRadius: ResponsiveDimension? = null,
    val editionDeviation: ResponsiveDimension? = null,
    val elementPaddingBottomToNextElement: ResponsiveDimension? = null,
    val filterAreaEndPadding: ResponsiveDimension? = null,
    val filterAreaStartPadding: ResponsiveDimension? = null,
    val filterAreaVerticalPadding: ResponsiveDimension? = null,
    val filterStarReportButtonBadgeOffset: ResponsiveDimension? = null,
    val filterStarReportButtonCornerRadius: ResponsiveDimension? = null,
    val filterStarReportButtonHorizontalPadding: ResponsiveDimension? = null,
    val filterStarReportButtonTopPadding: ResponsiveDimension? = null,
    val filterStarReportButtonVerticalPadding: ResponsiveDimension? = null,
    val footerRadius: ResponsiveDimension? = null,
    val gradientOverlayHeight: ResponsiveDimension? = null,
    val harvestPageBackgroundVerticalPadding: ResponsiveDimension? = null,
    val harvestPageImageCornerRadius: ResponsiveDimension? = null,
    val hashtagCardRadius: ResponsiveDimension? = null,
    val hashtagCardTopSpacing: ResponsiveDimension? = null,
    val headerDisclaimerTopSpacing: ResponsiveDimension? = null,
    val headerWidgetKickerTopSpacing: ResponsiveDimension? = null,
    val heightHarvestArticleHeaderImage: ResponsiveDimension? = null,
    val instituteTypeLeadshopContactInformationTopMargin: ResponsiveDimension? = null,
    val listItemSpacingToSkyscraper: ResponsiveDimension? = null,
    val loginScreenLogoBottomSpacing: ResponsiveDimension? = null,
    val loginScreenLogoHorizontalSpacing: ResponsiveDimension? = null,
    val loginScreenLogoTopSpacing: ResponsiveDimension? = null,
    val logoSize: ResponsiveDimension? = null,
    val marginBottomFinalItem: ResponsiveDimension? = null,
    val marginBottomFinalItemWeak: ResponsiveDimension? = null,
    val marginBottomNonFinalItem: ResponsiveDimension? = null,
    val marginBottomNonFinalItemWeak: ResponsiveDimension? = null,
    val marginTopFirstItem: ResponsiveDimension? = null,
    val modernCarouselCardPadding: ResponsiveDimension? = null,
    val modernCarouselCardTopPadding: ResponsiveDimension? = null,
    val moreTeasersLinkButtonCornerRadius: ResponsiveDimension? = null,
    val myProfileVideoControllerEndPadding: ResponsiveDimension? = null,
    val nudgeBarRadius: ResponsiveDimension? = null,
    val padding: ResponsiveDimension? = null,
    val paddingCarouselCard: ResponsiveDimension? = null,
    val paddingTopVolqastLogo: ResponsiveDimension? = null,
    val pageKickerStartMargin: ResponsiveDimension? = null,
    val pollCardHorizontalPadding: ResponsiveDimension? = null,
    val premiumBannerWidth: TextUnit? = null,
    val pullQuoteSmallTextTopSpacing: ResponsiveDimension? = null,
    val separatorWidth: ResponsiveDimension? = null,
    val shareButtonSize: ResponsiveDimension? = null,
    val spacingCategoryTitleToContent: ResponsiveDimension? = null,
    val spacingCategoryToContent: ResponsiveDimension? = null,
    val spacingExtraItemBottom: ResponsiveDimension? = null,
    val spacingEyebrowToHeadline: ResponsiveDimension? = null,
    val spacingHeadlineToByline: ResponsiveDimension? = null,
    val spacingHeadlineToTimestamp: ResponsiveDimension? = null,
    val spacingPageTitleToContent: ResponsiveDimension? = null,
    val spacingTopicToHeadline: ResponsiveDimension? = null,
    val spacingTopicToTimestamp: ResponsiveDimension? = null,
    val staticLabelSize: TextUnit? = null,
    val subscriptionButtonSize: ResponsiveDimension? = null,
    val teaserWidthDeviation: ResponsiveDimension? = null,
    val topBarHorizontalPadding: ResponsiveDimension? = null,
    val topicTopItemPadding: ResponsiveDimension? = null,
    val widgetGridPadding: ResponsiveDimension? = null,
)
