package nl.pellatix.edition.ui.components.system.dimensions

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.ui.components.system.ResponsiveDimension

data class Dimensions(
    val advertisementContainerHorizontalPadding: ResponsiveDimension =
        ResponsiveDimension(phone = Spacing.x000),
    val advertisementContainerVerticalPadding: ResponsiveDimension =
        ResponsiveDimension(phone = Spacing.x100),
    val balconyTeaserBottomLineThickness: ResponsiveDimension =
        ResponsiveDimension(phone = Spacing.x0125),
    val balconyTeaserBottomVerticalPadding: ResponsiveDimension =
        ResponsiveDimension(phone = Spacing.x125),
    val balconyTeaserTopLineThickness: ResponsiveDimension =
        ResponsiveDimension(phone = Spacing.x000),
    val balconyTeaserTopVerticalPadding: ResponsiveDimension,
    val basicTaserImageShiftUpBottomPadding: ResponsiveDimension =
        ResponsiveDimension(phone = Spacing.x000),
    val basicTeaserColoredBottomPadding: ResponsiveDimension =
        ResponsiveDimension(phone = Spacing.x150),
    val basicTeaserColoredHorizontalPadding: ResponsiveDimension =
        ResponsiveDimension(phone = Spacing.x200),
    val basicTeaserDefaultHorizontalPadding: ResponsiveDimension =
        ResponsiveDimension(phone = Spacing.x000),
    val basicTeaserLabelSubLabelBorderThickness: ResponsiveDimension =
        ResponsiveDimension(phone = Spacing.x075),
    val basicTeaserTitleBottomPaddingWhenBackground: ResponsiveDimension =
        ResponsiveDimension(phone = Spacing.x000),
    val basicTeaserVideoIconSize: ResponsiveDimension =
        ResponsiveDimension(phone = 50.dp),
    val columnTeaserBottomPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x200),
    val columnTeaserNotchDivider: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val columnTeaserTopPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x200),
    val contentMaxWidth: ResponsiveDimension = ResponsiveDimension(phone = 600.dp),
    val duoTeaserHorizontalPadding: ResponsiveDimension = ResponsiveDimension(phone = 16.dp),
    val duoTeaserImageAspectRatio: Float = 1.47f,
    val duoTeaserItemContentImageBottomPadding: ResponsiveDimension = ResponsiveDimension(phone = 0.dp),
    val duoTeaserItemContentImageHorizontalPadding: ResponsiveDimension = ResponsiveDimension(phone = 0.dp),
    val duoTeaserItemIntroTopPadding: ResponsiveDimension = ResponsiveDimension(phone = 4.dp),
    val duoTeaserItemTextContentTopPadding: ResponsiveDimension = ResponsiveDimension(phone = 4.dp),
    val duoTeaserItemTextContentWithBGColorHorizontalPadding: ResponsiveDimension =
        ResponsiveDimension(phone = 12.dp),
    val duoTeaserItemTitleTopPadding: ResponsiveDimension = ResponsiveDimension(phone = 4.dp),
    val duoTeaserItemVerticalBottomPadding: ResponsiveDimension = ResponsiveDimension(phone = 12.dp),
    val duoTeaserItemVerticalTopPaddingWithImage: ResponsiveDimension = ResponsiveDimension(phone = 0.dp),
    val duoTeaserPlusLabelLabelInnerPadding: ResponsiveDimension = ResponsiveDimension(phone = 4.dp),
    val duoTeaserSpaceBetweenTeasers: ResponsiveDimension = ResponsiveDimension(phone = 12.dp),
    val duoTeaserVerticalBottomPadding: ResponsiveDimension = ResponsiveDimension(phone = 12.dp),
    val duoTeaserVerticalTopPadding: ResponsiveDimension = ResponsiveDimension(phone = 16.dp),
    val duoTeaserVideoIconSize: ResponsiveDimension = ResponsiveDimension(phone = 40.dp),
    val duoTeaserWithBGColorItemVerticalTopPaddingWithoutImage: ResponsiveDimension =
        ResponsiveDimension(phone = 12.dp),
    val firstLineAndTitlePadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val imageFirstLinePadding: ResponsiveDimension = ResponsiveDimension(Spacing.x125),
    val imageTeaserLabelTopPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x025),
    val labelWithBorderHorizontalPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val labelWithBorderVerticalPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val listTeaserDividerThickness: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x0125
    ),
    val listTeaserItemContentPaddingBottom: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x200
    ),
    val listTeaserItemContentPaddingBottomForNumbered: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x200
    ),
    val listTeaserItemContentPaddingTop: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x200
    ),
    val listTeaserItemContentPaddingTopForNumbered: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x200
    ),
    val listTeaserItemDividerThickness: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x0125
    ),
    val listTeaserItemFirstLineBottomPadding: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x050
    ),
    val listTeaserItemFirstLineLineHeight: TextUnit = 11.sp,
    val listTeaserItemHorizontalPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val listTeaserItemImageAndContentSpacing: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x150
    ),
    val listTeaserItemNumberImagePaddingBottom: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x200
    ),
    val listTeaserItemNumberImagePaddingTop: ResponsiveDimension = ResponsiveDimension(phone = 27.dp),
    val listTeaserItemNumberImagePaddingTopNoLabel: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x150
    ),
    val listTeaserItemNumberImageSize: ResponsiveDimension = ResponsiveDimension(phone = 36.dp),
    val listTeaserItemThumbnailImagePaddingBottom: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x200
    ),
    val listTeaserItemThumbnailImagePaddingTop: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x200
    ),
    val listTeaserItemThumbnailImageSize: ResponsiveDimension = ResponsiveDimension(phone = 74.dp),
    val listTeaserTitleBottomPadding: ResponsiveDimension = ResponsiveDimension(phone = Spacing.x000),
    val listTeaserTitleMoreBottomPadding: ResponsiveDimension = ResponsiveDimension(phone = Spacing.x000),
    val listTeaserTitleTopPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x100),
    val listTeaserTitleUnderlineBottomPadding: ResponsiveDimension = ResponsiveDimension(phone = Spacing.x000),
    val listTeaserTopPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x400),
    val paddingHorizontal: ResponsiveDimension = ResponsiveDimension(phone = Spacing.x200),
    val podcastTeaserBottomLineThickness: ResponsiveDimension =
        ResponsiveDimension(phone = Spacing.x000),
    val podcastTeaserPlayButtonSize: ResponsiveDimension = ResponsiveDimension(40.dp),
    val podcastTeaserSwimlaneRectangleMaxLines: Int = 5,
    val podcastTeaserSwimlaneRectanglePlayButtonSize: ResponsiveDimension = ResponsiveDimension(32.dp),
    val pushBoxPaddingFromDividerToTitle: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x000
    ),
    val quoteTeaserContainerHorizontalPadding: ResponsiveDimension =
        ResponsiveDimension(phone = Spacing.x000),
    val searchItemFirstLineBottomPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val searchItemImageAndContentSpacing: ResponsiveDimension = ResponsiveDimension(Spacing.x150),
    val searchItemImageSize: ResponsiveDimension,
    val searchPaidContentPaddingBottom: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val searchPaidContentPaddingTop: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val searchSecondLineLineHeight: TextUnit = 20.sp,
    val sectionHeaderBottomDividerThickness: ResponsiveDimension = ResponsiveDimension(phone = Spacing.x000),
    val sectionHeaderTitleMoreBottomPadding: ResponsiveDimension = ResponsiveDimension(phone = Spacing.x000),
    val sectionHeaderTitleMoreDividerEndPadding: ResponsiveDimension = ResponsiveDimension(phone = Spacing.x050),
    val sectionHeaderTitleMoreDividerStartPadding: ResponsiveDimension = ResponsiveDimension(phone = Spacing.x050),
    val sectionHeaderTitleUnderlineBottomPadding: ResponsiveDimension = ResponsiveDimension(phone = Spacing.x000),
    val sectionHeaderTopDividerBottomPadding: ResponsiveDimension = ResponsiveDimension(phone = Spacing.x000),
    val sectionHeaderTopDividerThickness: ResponsiveDimension = ResponsiveDimension(phone = Spacing.x000),
    val sectionHeaderTopPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x400),
    val teaserBottomLineThickness: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x000
    ),
    val teaserContainerHorizontalPadding: ResponsiveDimension =
        ResponsiveDimension(phone = Spacing.x200),
    val teaserContainerHorizontalWithBgPadding: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x200
    ),
    val teaserContainerVerticalPadding: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x200
    ),
    val teaserDividerHorizontalPadding: ResponsiveDimension =
        ResponsiveDimension(phone = Spacing.x200),
    val teaserDividerThickness: ResponsiveDimension =
        ResponsiveDimension(phone = Spacing.x0125),
    val teaserSwimlaneRectangleContainerVerticalPadding: ResponsiveDimension =
        ResponsiveDimension(phone = Spacing.x125),
    val teaserSwimlaneRectangleHeight: ResponsiveDimension = ResponsiveDimension(
        phone = 350.dp
    ),
    val teaserSwimlaneRectangleImageHeight: ResponsiveDimension = ResponsiveDimension(
        phone = 148.dp
    ),
    val teaserSwimlaneRectangleWidth: ResponsiveDimension = ResponsiveDimension(
        phone = 216.dp
    ),
    val teaserSwimlaneSquareContainerVerticalPadding: ResponsiveDimension =
        ResponsiveDimension(phone = Spacing.x125),
    val teaserSwimlaneSquareImageHeight: ResponsiveDimension = ResponsiveDimension(
        phone = 155.dp
    ),
    val teaserSwimlaneSquareSize: ResponsiveDimension = ResponsiveDimension(
        phone = 310.dp
    ),
    val topFeedPadding: ResponsiveDimension = ResponsiveDimension(Spacing.x000),
    val articleReviewTopPadding: ResponsiveDimension =
        ResponsiveDimension(
            phone = Spacing.x200,
        ),
    val articleReviewTitleBottomPadding: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x100,
    ),
    val articleReviewDescriptionBottomPadding: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x200,
    ),
    val articleReviewRatingBottomPadding: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x200,
    ),
    val articleReviewHorizontalSmallPadding: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x200,
    ),
    val articleReviewHorizontalMediumPadding: ResponsiveDimension = ResponsiveDimension(
        phone = Spacing.x250,
    ),
    val articleImageGridItemSpace: ResponsiveDimension =
        ResponsiveDimension(
            phone = Spacing.x200,
        ),
)
