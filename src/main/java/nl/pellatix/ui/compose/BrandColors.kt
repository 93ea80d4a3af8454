package nl.pellatix.ui.compose

import androidx.annotation.ColorRes
import nl.pellatix.edition.common.ui.R
import nl.pellatix.ui.compose.colors.BaseBrandColors

/**
 * Several colors alias others declared above them; because initializers run top to bottom, a
 * referenced property must stay above its user or it will read 0.
 */
object BrandColors : BaseBrandColors() {
    @ColorRes
    override val colorPrimaryRes: Int = R.color.color_primary

    @ColorRes
    override val colorTextPrimaryRes: Int = R.color.neutral_900

    @ColorRes
    override val colorTextSecondaryRes: Int = R.color.neutral_600

    /**
     * Fixed black, meant not to switch with the dark palette unlike the neutral colors.
     */
    @ColorRes
    override val colorTextPrimaryNoDarkModeRes: Int = R.color.black

    @ColorRes
    override val colorBackgroundRes: Int = R.color.neutral_000

    @ColorRes
    override val teaserDividerColor: Int = R.color.neutral_400

    /**
     * Chain: list divider, section divider and border all resolve to neutral_400 through
     * teaserDividerColor.
     */
    @ColorRes
    override val listTeaserItemDividerColor: Int = teaserDividerColor

    @ColorRes
    override val sectionItemDividerColor: Int = listTeaserItemDividerColor

    @ColorRes
    override val colorBorderRes: Int = sectionItemDividerColor

    @ColorRes
    override val colorPaidContentBadgeBackgroundRes: Int = colorPrimaryRes

    @ColorRes
    override val colorNumberedListNumberTextRes: Int = colorTextSecondaryRes

    @ColorRes
    override val colorImageTeaserTextRes: Int = R.color.white

    @ColorRes
    override val podcastTeaserButtonColor: Int = R.color.podcast_teaser_button

    /**
     * Resolves to color_primary via the paid badge background, so changing that badge color also
     * changes the spinner.
     */
    @ColorRes
    override val loadSpinnerColor: Int = colorPaidContentBadgeBackgroundRes

    @ColorRes
    override val sectionTitleTextColor: Int = colorTextPrimaryRes

    /**
     * Follows sectionTitleTextColor, which itself follows the primary text color neutral_900.
     */
    @ColorRes
    override val listTitleTextColor: Int = sectionTitleTextColor

    @ColorRes
    override val listTeaserSubLabelColor: Int = R.color.list_teaser_sub_label_color

    @ColorRes
    override val pushWarningColor: Int = R.color.push_warning_color

    @ColorRes
    override val errorSnackBarBackground: Int = R.color.neutral_300
}
