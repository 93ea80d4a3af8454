package nl.pellatix.ui.compose

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import nl.pellatix.edition.common.ui.R

/**
 * Resolves every brand colour once, when constructed, from the given Context, so the values follow
 * that Context's configuration (for example night mode) at that moment. A later configuration
 * change needs a new instance.
 */
class AppColors(context: Context) {
    val colorPrimary: Color
    val textPrimary: Color
    val textSecondary: Color
    /**
     * Read from a separate resource that the name marks as independent of dark mode, so it can
     * differ from textPrimary when the night configuration is active.
     */
    private val textPrimaryNoDarkMode: Color
    val background: Color
    val sectionDividerColor: Color
    val dividerColor: Color
    val listTeaserItemDividerColor: Color
    val paidContentBadgeBackgroundColor: Color
    val colorNumberedListNumberTextColor: Color
    val loadSpinnerColor: Color
    val teaserBorderColor: Color
    val podcastTeaserButtonColor: Color
    val sectionTitleTextColor: Color
    private val sectionSubtitleTextColor: Color
    private val listTeaserTitleColor: Color

    /**
     * Assigned in init but kept public and suppressed, so the lookup still runs on every
     * construction.
     */
    @Suppress("unused")
    val listTeaserSubLabelColor: Color
    val listTeaserNumberedImageBackgroundColor: Color
    private val imageTeaserTextColor: Color
    private val balconyTeaserBackgroundColor: Color
    val errorColor: Color
    val pushWarningColor: Color
    private val pushBoxTitleColor: Color
    val pushBoxBackgroundIdleColor: Color
    val pushBoxBackgroundIdleDisabledColor: Color
    val pushBoxBackgroundSelectedColor: Color
    val pushBoxBackgroundSelectedDisabledColor: Color
    val pushBoxBorderIdleColor: Color
    val pushBoxBorderIdleDisabledColor: Color
    val pushBoxBorderSelectedColor: Color
    val pushBoxBorderSelectedDisabledColor: Color
    val pushBoxTagTextSelectedColor: Color
    val pushBoxTagTextSelectedDisabledColor: Color
    val pushBoxTagTextIdleColor: Color
    private val errorSnackBarBackground: Color
    private val retryButtonColorUp: Color
    private val retryButtonColorPressed: Color
    val retryButtonTextColor: Color

    @Suppress("unused")
    val toolbarTextColor: Color
    val toolbarBackgroundColor: Color
    val toolbarImageTintColor: Color
    val timelineTeaserTimeDotColor: Color
    private val textColorOnScrim: Color
    val searchEmptyViewHolderColor: Color

    /**
     * Every property is a non-null val, so each must be assigned exactly once here; adding a
     * property without an assignment in this block fails to compile.
     */
    init {
        // Inside this block a bare name resolves to BrandColors first. Where both share a name,
        // this.x means the BrandColors resource id and this@AppColors.x the AppColors property.
        with(BrandColors) {
            colorPrimary = Color(ContextCompat.getColor(context, colorPrimaryRes))
            textPrimary = Color(ContextCompat.getColor(context, colorTextPrimaryRes))
            textSecondary = Color(ContextCompat.getColor(context, colorTextSecondaryRes))
            textPrimaryNoDarkMode = Color(ContextCompat.getColor(context, colorTextPrimaryNoDarkModeRes))
            background = Color(ContextCompat.getColor(context, colorBackgroundRes))
            sectionDividerColor = Color(ContextCompat.getColor(context, sectionItemDividerColor))
            dividerColor = Color(ContextCompat.getColor(context, teaserDividerColor))
            // Same name on both sides: the argument is BrandColors' resource id, the left-hand side
            // the AppColors property.
            this@AppColors.listTeaserItemDividerColor =
                Color(ContextCompat.getColor(context, this.listTeaserItemDividerColor))
            paidContentBadgeBackgroundColor =
                Color(ContextCompat.getColor(context, colorPaidContentBadgeBackgroundRes))
            colorNumberedListNumberTextColor =
                Color(ContextCompat.getColor(context, colorNumberedListNumberTextRes))
            this@AppColors.loadSpinnerColor = Color(ContextCompat.getColor(context, this.loadSpinnerColor))
            teaserBorderColor = Color(ContextCompat.getColor(context, colorBorderRes))
            this@AppColors.podcastTeaserButtonColor = Color(ContextCompat.getColor(context, this.podcastTeaserButtonColor))
            this@AppColors.sectionTitleTextColor = Color(ContextCompat.getColor(context, this.sectionTitleTextColor))
            this@AppColors.sectionSubtitleTextColor = Color(ContextCompat.getColor(context, this.sectionSubtitleTextColor))
            listTeaserTitleColor = Color(ContextCompat.getColor(context, this.listTitleTextColor))
            this@AppColors.listTeaserSubLabelColor = Color(ContextCompat.getColor(context, this.listTeaserSubLabelColor))
            this@AppColors.listTeaserNumberedImageBackgroundColor =
                Color(ContextCompat.getColor(context, this.listTeaserNumberedImageBackgroundColor))
            imageTeaserTextColor = Color(ContextCompat.getColor(context, colorImageTeaserTextRes))
            balconyTeaserBackgroundColor =
                Color(ContextCompat.getColor(context, balconyTeaserBackgroundColorRes))
            this@AppColors.errorColor = Color(ContextCompat.getColor(context, this.errorColor))
            this@AppColors.pushWarningColor = Color(ContextCompat.getColor(context, this.pushWarningColor))
            // The push box colours come straight from this module's R instead of BrandColors, so
            // every brand gets the same values.
            pushBoxTitleColor = Color(ContextCompat.getColor(context, R.color.push_box_title_color))
            pushBoxBackgroundIdleColor =
                Color(ContextCompat.getColor(context, R.color.push_box_tag_background_idle))
            pushBoxBackgroundIdleDisabledColor =
                Color(ContextCompat.getColor(context, R.color.push_box_tag_background_idle_disabled))
            pushBoxBackgroundSelectedColor =
                Color(ContextCompat.getColor(context, R.color.push_box_tag_background_selected))
            pushBoxBackgroundSelectedDisabledColor =
                Color(ContextCompat.getColor(context, R.color.push_box_tag_background_selected_disabled))
            pushBoxBorderIdleColor = Color(ContextCompat.getColor(context, R.color.push_box_tag_border_idle))
            pushBoxBorderIdleDisabledColor =
                Color(ContextCompat.getColor(context, R.color.push_box_tag_border_idle_disabled))
            pushBoxBorderSelectedColor =
                Color(ContextCompat.getColor(context, R.color.push_box_tag_border_selected))
            pushBoxBorderSelectedDisabledColor =
                Color(ContextCompat.getColor(context, R.color.push_box_tag_border_selected_disabled))
            pushBoxTagTextSelectedColor =
                Color(ContextCompat.getColor(context, R.color.push_box_tag_text_selected))
            pushBoxTagTextSelectedDisabledColor =
                Color(ContextCompat.getColor(context, R.color.push_box_tag_text_selected_disabled))
            pushBoxTagTextIdleColor = Color(ContextCompat.getColor(context, R.color.push_box_tag_text_idle))
            this@AppColors.errorSnackBarBackground =
                Color(ContextCompat.getColor(context, this.errorSnackBarBackground))
            this@AppColors.retryButtonColorUp = Color(ContextCompat.getColor(context, this.retryButtonColorUp))
            this@AppColors.retryButtonColorPressed =
                Color(ContextCompat.getColor(context, this.retryButtonColorPressed))
            this@AppColors.retryButtonTextColor = Color(ContextCompat.getColor(context, this.retryButtonTextColor))
            this@AppColors.toolbarTextColor = Color(ContextCompat.getColor(context, this.toolbarTextColor))
            toolbarBackgroundColor = Color(ContextCompat.getColor(context, this.toolbarBackground))
            this@AppColors.toolbarImageTintColor = Color(ContextCompat.getColor(context, this.toolbarImageTintColor))
            this@AppColors.timelineTeaserTimeDotColor =
                Color(ContextCompat.getColor(context, this.timelineTeaserTimeDotColor))
            // The resource is read from BrandColors' onScrimTextColor;
            // the property keeps the name textColorOnScrim.
            textColorOnScrim = Color(ContextCompat.getColor(context, this.onScrimTextColor))
            this@AppColors.searchEmptyViewHolderColor =
                Color(ContextCompat.getColor(context, this.searchEmptyViewHolderColor))
        }
    }
}
