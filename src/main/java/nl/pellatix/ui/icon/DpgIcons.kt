package nl.pellatix.ui.icon

import androidx.annotation.DrawableRes
import nl.pellatix.edition.common.ui.R

/**
 * Exposed to Compose code through the Icons.dpg extension.
 */
object DpgIcons {

    //region LogoDrawables

    val logo = LogoIcons

    /**
     * These are plain drawable ids for the logo variants, including a night version of the account
     * logo.
     */
    object LogoIcons {

        @DrawableRes
        val logoLargeDrawable = R.drawable.logo_large

        @DrawableRes
        val logoLargeDrawableAlt = R.drawable.logo_large_alternative

        @DrawableRes
        val logoPlaceholderDrawable = R.drawable.logo_placeholder

        @DrawableRes
        val logoDpgAccount = R.drawable.logo_dpg_account

        @DrawableRes
        val logoDpgAccountNight = R.drawable.logo_dpg_account_night
    }

    //endregion

    @DrawableRes
    val bookmark_filled = R.drawable.ic_bookmark_filled
}
