package nl.pellatix.ui.icon

import androidx.annotation.DrawableRes
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import nl.pellatix.edition.common.ui.R

//region Icon getters

/**
 * Extension property to retrieve all of our custom icons.
 *
 * Usage:
 * ```
 *  Icon(Icons.dpg.logo.logoLargeDrawable)
 * ```
 */
val Icons.dpg: DpgIcons
    get() = DpgIcons

val Icons.bell_filled_light: Painter
    @Composable
    get() = painterResource(id = R.drawable.ic_notification_bell_filled)

val Icons.bell_outline_dark: Painter
    @Composable
    get() = painterResource(id = R.drawable.ic_notification_bell_empty)

val Icons.link_redirection: Painter
    @Composable
    get() = painterResource(id = R.drawable.ic_setting_link)

/**
 * This returns the raw drawable id, unlike the Painter getters above, so it can be used outside
 * composition.
 */
val Icons.back_arrow_left_gravity_R: Int
    get() = R.drawable.ic_back_arrow_left_gravity_24dp

val Icons.close_R: Int
    @DrawableRes
    get() = R.drawable.ic_close_24dp

val Icons.social_share_R: Int
    @DrawableRes
    get() = R.drawable.ic_social_share

val Icons.search: Int
    @DrawableRes
    get() = R.drawable.ic_search
