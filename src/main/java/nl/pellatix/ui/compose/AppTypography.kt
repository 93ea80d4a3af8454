package nl.pellatix.ui.compose

import androidx.compose.ui.text.TextStyle

/**
 * Every style is resolved once, when this object is built, from the colors passed in, so a change
 * of colors needs a new AppTypography rather than a mutation of this one.
 */
class AppTypography(private val appColors: AppColors) {

    val duoBasicTeaser = DuoBasicTeaserTypography()
    val timelineTeaser = TimelinesTeaserTypography()
    val feedExtras = SectionTypography()
    val pushSetting = PushSettingTypography()
    val pushBox = PushBoxTypography()
    val columnTeaser = ColumnTeaserTypography()
    val balconyTeaser = BalconyTeaserTypography()
    val podcastTeaser = PodcastTeaserTypography()
    val imageTeaser = ImageTeaserTypography()
    val quoteTeaser = QuoteTeaserTypography()
    val listTeaser = ListTeaserTypography()
    val toolbarTypography = ToolbarTypography()

    /**
     * Built eagerly like the public groups, so its BrandTypography calls run on construction even
     * though nothing here reads it.
     */
    private val genericViewsTypography = GenericViewsTypography()

    /**
     * Inner classes capture the enclosing appColors; each group can only be created through an
     * AppTypography instance.
     */
    inner class GenericViewsTypography {
        private val errorTitleTextStyle: TextStyle =
            BrandTypography.errorTitleTextStyle(appColors)
        private val errorMessageTextStyle: TextStyle =
            BrandTypography.errorMessageTextStyle(appColors)
        private val retryButtonTextStyle: TextStyle =
            BrandTypography.retryButtonTextStyle(appColors)
        private val errorSnackBarTextStyle: TextStyle =
            BrandTypography.errorSnackBarTextStyle(appColors)
        private val errorSnackBarActionButtonStyle: TextStyle =
            BrandTypography.errorSnackBarActionButtonStyle(appColors)
    }

    inner class ListTeaserTypography {
        val title: TextStyle = BrandTypography.listTeaserTitleFontStyle(appColors)
        val more: TextStyle = BrandTypography.listTeaserMoreFontStyle(appColors)
        val itemLabel: TextStyle = BrandTypography.listTeaserItemLabelFontStyle(appColors)
        val itemSublabel: TextStyle = BrandTypography.listTeaserItemSublabelFontStyle(appColors)
        val itemPositionText: TextStyle =
            BrandTypography.listTeaserItemPositionTextFontStyle(appColors)

        // Urgent takes precedence over numbered; otherwise the thumbnail style is used.
        fun calculateItemTitleTextStyle(
            isNumbered: Boolean,
            isUrgent: Boolean,
        ): TextStyle {
            // Branch order matters: an item that is both urgent and numbered gets the urgent
            // style, so checking isNumbered first would change its look.
            return when {
                isUrgent -> BrandTypography.listTeaserItemTitleUrgentFontStyle(appColors)
                isNumbered -> BrandTypography.listTeaserItemTitleNumberedFontStyle(appColors)
                else -> BrandTypography.listTeaserItemTitleThumbnailFontStyle(appColors)
            }
        }
    }

    /**
     * Exposed as timelineTeaser; the footer style is computed but kept private.
     */
    inner class TimelinesTeaserTypography {
        val title: TextStyle = BrandTypography.timelinesTeaserTitle(appColors)
        val publishTime: TextStyle = BrandTypography.timelinesTeaserPublishTime(appColors)
        private val footer: TextStyle = BrandTypography.timelinesTeaserFooter(appColors)
    }

    inner class DuoBasicTeaserTypography {
        val title: TextStyle = BrandTypography.duoBasicTeaserItemTitleFontStyle(appColors)
        val label: TextStyle = BrandTypography.duoBasicTeaserItemLabelFontStyle(appColors)
        val subLabel: TextStyle = BrandTypography.duoBasicTeaserItemSubLabelFontStyle(appColors)
        /**
         * The intro reuses the basic teaser intro style rather than a duo-specific one.
         */
        val intro: TextStyle = BrandTypography.basicTeaserItemIntroFontStyle(appColors)
    }

    inner class PushSettingTypography {
        val link: TextStyle = BrandTypography.pushSettingLinkFontStyle(appColors)
        val linkWarning: TextStyle = BrandTypography.pushSettingLinkWarningFontStyle(appColors)
        val sectionHeader: TextStyle = BrandTypography.pushSettingSectionHeaderFontStyle(appColors)
        val categoryTitle: TextStyle = BrandTypography.pushSettingCategoryTitleFontStyle(appColors)
        val categoryDescription: TextStyle =
            BrandTypography.pushSettingCategoryDescriptionFontStyle(appColors)
    }

    inner class PushBoxTypography {
        val title: TextStyle = BrandTypography.pushBoxTitleTextStyle(appColors)
        val description: TextStyle = BrandTypography.pushBoxDescriptionFontStyle(appColors)
        val errorText: TextStyle = BrandTypography.pushBoxErrorStateFontStyle(appColors)
        val sectionItem: TextStyle = BrandTypography.pushBoxSectionItemFontStyle(appColors)
    }

    inner class ColumnTeaserTypography {
        val label: TextStyle = BrandTypography.columnTeaserLabelFontStyle(appColors)
        val sublabel: TextStyle = BrandTypography.columnTeaserSublabelFontStyle(appColors)
        val title: TextStyle = BrandTypography.columnTeaserTitleFontStyle(appColors)
    }

    inner class BalconyTeaserTypography {
        val title: TextStyle = BrandTypography.balconyTeaserTitleFontStyle(appColors)
    }

    inner class PodcastTeaserTypography {
        val label: TextStyle = BrandTypography.podcastTeaserLabelFontStyle(appColors)
        val sublabel: TextStyle = BrandTypography.podcastTeaserSublabelFontStyle(appColors)
        /**
         * Three title variants exist so the caller picks one by teaser shape; none is chosen here.
         */
        val titleDefault: TextStyle = BrandTypography.podcastTeaserTitleStyleDefault(appColors)
        val titleSquare: TextStyle = BrandTypography.podcastTeaserTitleStyleSquare(appColors)
        val titleRectangle: TextStyle = BrandTypography.podcastTeaserTitleStyleRectangle(appColors)
        val lengthText: TextStyle = BrandTypography.podcastTeaserLengthFontStyle(appColors)
    }

    inner class ImageTeaserTypography {
        val label: TextStyle = BrandTypography.imageTeaserLabelFontStyle(appColors)
        val sublabel: TextStyle = BrandTypography.imageTeaserSublabelFontStyle(appColors)
        val title: TextStyle = BrandTypography.imageTeaserTitleFontStyle(appColors)
        private val intro: TextStyle = BrandTypography.imageTeaserIntroFontStyle(appColors)
    }

    inner class QuoteTeaserTypography {
        val label: TextStyle = BrandTypography.quoteTeaserLabelFontStyle(appColors)
        val sublabel: TextStyle = BrandTypography.quoteTeaserSublabelFontStyle(appColors)
        /**
         * These resolve through the quoteTease functions, not quoteTeaser ones.
         */
        val title: TextStyle = BrandTypography.quoteTeaserTitleFontStyle(appColors)
        val intro: TextStyle = BrandTypography.quoteTeaserIntroFontStyle(appColors)
    }

    inner class ToolbarTypography {
        val toolbarTextStyle: TextStyle = BrandTypography.toolbarTitleTextStyle(appColors)
        private val toolbarMenuTextStyle: TextStyle =
            BrandTypography.toolbarMenuOptionsTextStyle(appColors)
    }

    /**
     * Declared after most groups; property initializers run in declaration order, so search is
     * built last apart from nothing that depends on it.
     */
    private val search = SearchTypography()

    inner class SearchTypography {
        private val emptyHint: TextStyle = BrandTypography.searchEmptyHintFontStyle(appColors)
    }

    /**
     * Exposed publicly as feedExtras, not under a section name.
     */
    inner class SectionTypography {
        val sectionTitle: TextStyle = BrandTypography.sectionTitleFontStyle(appColors)
        private val sectionSubtitle: TextStyle = BrandTypography.sectionSubtitleFontStyle(appColors)
        val moreButtonInTitle: TextStyle = BrandTypography.moreButtonInTitleFontStyle(appColors)
        val moreButton: TextStyle = BrandTypography.moreButtonFontStyle(appColors)
    }
}
