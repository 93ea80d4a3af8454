package nl.pellatix.ui.compose.colors

import androidx.annotation.ColorRes
import nl.pellatix.edition.common.ui.R

abstract class BaseBrandColors {

    @ColorRes
    open val colorPrimaryRes = R.color.color_primary

    @ColorRes
    open val colorTextPrimaryRes = R.color.neutral_900

    @ColorRes
    open val colorTextSecondaryRes = R.color.neutral_700

    @ColorRes
    open val colorTextPrimaryNoDarkModeRes = R.color.black

    @ColorRes
    open val colorBackgroundRes = R.color.neutral_000

    @ColorRes
    open val teaserDividerColor = R.color.neutral_400

    /**
     * Chained defaults are copied when each property initializes; overriding an open property
     * later does not update the ones derived from it.
     */
    @ColorRes
    open val listTeaserItemDividerColor = colorTextPrimaryRes

    @ColorRes
    open val sectionItemDividerColor = listTeaserItemDividerColor

    @ColorRes
    open val colorBorderRes = teaserDividerColor

    @ColorRes
    open val colorPaidContentBadgeBackgroundRes = colorPrimaryRes

    @ColorRes
    open val colorNumberedListNumberTextRes = R.color.neutral_600

    @ColorRes
    open val colorImageTeaserTextRes = R.color.white

    /**
     * Open property: its subclass override is not yet assigned while the base constructor runs.
     */
    @ColorRes
    open val balconyTeaserBackgroundColorRes = R.color.transparent

    @ColorRes
    open val podcastTeaserButtonColor = R.color.podcast_teaser_button

    @ColorRes
    open val loadSpinnerColor = colorPaidContentBadgeBackgroundRes

    @ColorRes
    open val sectionTitleTextColor = sectionItemDividerColor

    @ColorRes
    open val sectionSubtitleTextColor = sectionTitleTextColor

    @ColorRes
    open val errorColor = R.color.error_color

    @ColorRes
    open val listTitleTextColor = sectionSubtitleTextColor

    @ColorRes
    open val listTeaserSubLabelColor = listTitleTextColor

    /**
     * Initialized from an open property during base construction, so a subclass override of that
     * property gives 0 here, not its value.
     */
    @ColorRes
    open val listTeaserNumberedImageBackgroundColor = balconyTeaserBackgroundColorRes

    @ColorRes
    open val pushWarningColor = R.color.push_warning_color

    @ColorRes
    open val errorSnackBarBackground = R.color.neutral_300

    @ColorRes
    open val retryButtonColorUp = R.color.intro_button_up

    @ColorRes
    open val retryButtonColorPressed = R.color.intro_button_pressed

    @ColorRes
    open val retryButtonTextColor = colorImageTeaserTextRes

    @ColorRes
    open val toolbarBackground = R.color.toolbar_background

    /**
     * Follows the chain through the open section subtitle color, so it reflects that property's
     * value at construction time, not an override.
     */
    @ColorRes
    open val toolbarTextColor = listTeaserSubLabelColor

    @ColorRes
    open val toolbarImageTintColor = R.color.default_image_tint

    @ColorRes
    open val timelineTeaserTimeDotColor = R.color.timeline_teaser_time_dot_color

    @ColorRes
    open val onSrimTextColor = R.color.bookmarking_onboarding_on_scrim_text_color

    @ColorRes
    open val searchEmptyViewHolderColor = R.color.search_empty_view_holder_content

}
