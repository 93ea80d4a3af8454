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
     * Chained defaults are read when used, so they follow a subclass's override of the property they name.
     */
    @get:ColorRes
    open val listTeaserItemDividerColor get() = colorTextPrimaryRes

    @get:ColorRes
    open val sectionItemDividerColor get() = listTeaserItemDividerColor

    @get:ColorRes
    open val colorBorderRes get() = teaserDividerColor

    @get:ColorRes
    open val colorPaidContentBadgeBackgroundRes get() = colorPrimaryRes

    @ColorRes
    open val colorNumberedListNumberTextRes = R.color.neutral_600

    @ColorRes
    open val colorImageTeaserTextRes = R.color.white

    @ColorRes
    open val balconyTeaserBackgroundColorRes = R.color.transparent

    @ColorRes
    open val podcastTeaserButtonColor = R.color.podcast_teaser_button

    @get:ColorRes
    open val loadSpinnerColor get() = colorPaidContentBadgeBackgroundRes

    @get:ColorRes
    open val sectionTitleTextColor get() = sectionItemDividerColor

    @get:ColorRes
    open val sectionSubtitleTextColor get() = sectionTitleTextColor

    @ColorRes
    open val errorColor = R.color.error_color

    @get:ColorRes
    open val listTitleTextColor get() = sectionSubtitleTextColor

    @get:ColorRes
    open val listTeaserSubLabelColor get() = listTitleTextColor

    @get:ColorRes
    open val listTeaserNumberedImageBackgroundColor get() = balconyTeaserBackgroundColorRes

    @ColorRes
    open val pushWarningColor = R.color.push_warning_color

    @ColorRes
    open val errorSnackBarBackground = R.color.neutral_300

    @ColorRes
    open val retryButtonColorUp = R.color.intro_button_up

    @ColorRes
    open val retryButtonColorPressed = R.color.intro_button_pressed

    @get:ColorRes
    open val retryButtonTextColor get() = colorImageTeaserTextRes

    @ColorRes
    open val toolbarBackground = R.color.toolbar_background

    @get:ColorRes
    open val toolbarTextColor get() = listTeaserSubLabelColor

    @ColorRes
    open val toolbarImageTintColor = R.color.default_image_tint

    @ColorRes
    open val timelineTeaserTimeDotColor = R.color.timeline_teaser_time_dot_color

    @ColorRes
    open val onScrimTextColor = R.color.bookmarking_onboarding_on_scrim_text_color

    @ColorRes
    open val searchEmptyViewHolderColor = R.color.search_empty_view_holder_content

}
