package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.color.ColorProvider
import nl.garnolin.mcdpg.amalia.common.compose.font.FontRoboto
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable

/**
 * Theme provider with the objective to create a [GameDestinationPlayerTheme].
 *
 * The caller of [createTheme] should provide whether the colors are supposed to be created
 * for dark or light mode.
 *
 */
internal class GameDestinationPlayerThemeProvider(
    private val context: Context,
    private val themeData: MCDPGGameDestinationPlayerThemesData,
    private val fontFamilyFactory: FontFamilyFactory,
) {
    /**
     * Create the theme for Game player
     *
     * @param isDarkTheme determine if the theme is for dark mode.
     *
     * @return a concrete theme is returned by this method, for Compose this means the [LocalGameDestinationPlayerTheme]
     * should be provided with this result
     */
    public fun createTheme(isDarkTheme: Boolean): GameDestinationPlayerTheme {
        val theme = if (isDarkTheme) themeData.dark else themeData.light
        return GameDestinationPlayerTheme(
            colors = theme.colors.toDomain(isDarkTheme),
            icons = theme.icons.toDomain(isDarkTheme),
            dimens = theme.dimens.toDomain(),
            bottomSheet = theme.bottomSheet.toDomain(theme.fonts),
        )
    }

    /**
     * Title and subtitle share the sheet's text color but take separate fonts, title from
     * fonts.title and body from fonts.body, each falling back to Roboto via the factory.
     */
    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.BottomSheet.toDomain(fonts: MCDPGGameDestinationPlayerThemesData.PlayerTheme.Fonts) =
        GameDestinationPlayerTheme.BottomSheet(
            closeIconColor = this.closeIconColor.toComposeColor(),
            background = this.background.toComposeColor(),
            title =
                TextStyle(
                    color = this.text.toComposeColor(),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W700,
                    lineHeight = 12.sp,
                    fontFamily = fontFamilyFactory.create(fonts.title, FontRoboto.fontFamily),
                ),
            body =
                TextStyle(
                    color = this.text.toComposeColor(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    lineHeight = 20.sp,
                    fontFamily = fontFamilyFactory.create(fonts.body, FontRoboto.fontFamily),
                ),
            ctaButton = this.ctaButton.toDomain(),
            secondaryButton = this.secondaryButton.toDomain(),
        )

    /**
     * Corner radius is passed through unchanged; only colors and capitalisation need converting to
     * the domain types.
     */
    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.toDomain(): GameDestinationPlayerTheme.Button {
        return GameDestinationPlayerTheme.Button(
            colors = this.colors.toDomain(),
            cornerRadius = this.cornerRadius,
            capitalisation = this.capitalisation.toDomain(),
        )
    }

    /**
     * The when is exhaustive without an else, so adding a capitalisation value to the data enum
     * fails compilation here until it is mapped.
     */
    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Capitalisation.toDomain(): GameDestinationPlayerTheme.Button.Capitalisation {
        return when (this) {
            MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Capitalisation.AllCaps -> GameDestinationPlayerTheme.Button.Capitalisation.AllCaps
            MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Capitalisation.NoTransform -> GameDestinationPlayerTheme.Button.Capitalisation.NoTransform
        }
    }

    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Colors.toDomain(): GameDestinationPlayerTheme.Button.Colors {
        return GameDestinationPlayerTheme.Button.Colors(
            background = this.background.toComposeColor(),
            label = this.label.toComposeColor(),
            border = this.border.toComposeColor(),
        )
    }

    /**
     * Dark and light branches read different icon and premium background fields but share
     * toolbarBackgroundRes, so the plain toolbar background is the same in both modes.
     */
    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Colors.toDomain(isDarkTheme: Boolean) =
        GameDestinationPlayerTheme.Colors(
            toolbar =
                if (isDarkTheme) {
                    // isDarkStatusBarIcons is derived from the icon color itself, not the background, so a
                    // dark icon color yields true whatever the background is.
                    GameDestinationPlayerTheme.Colors.Toolbar(
                        premium =
                            GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
                                isDarkStatusBarIcons = this.premiumToolbarIconResDarkMode.toComposeColor().isDark(),
                                icons = this.premiumToolbarIconResDarkMode.toComposeColor(),
                                background = this.premiumToolbarBackgroundDarkModeRes.toComposeColor(),
                            ),
                        default =
                            GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
                                isDarkStatusBarIcons = this.toolbarIconResDarkMode.toComposeColor().isDark(),
                                icons = this.toolbarIconResDarkMode.toComposeColor(),
                                background = this.toolbarBackgroundRes.toComposeColor(),
                            ),
                    )
                } else {
                    GameDestinationPlayerTheme.Colors.Toolbar(
                        premium =
                            GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
                                isDarkStatusBarIcons = this.premiumToolbarIconResLightMode.toComposeColor().isDark(),
                                icons = this.premiumToolbarIconResLightMode.toComposeColor(),
                                background = this.premiumToolbarBackgroundLightModeRes.toComposeColor(),
                            ),
                        default =
                            GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
                                isDarkStatusBarIcons = this.toolbarIconResLightMode.toComposeColor().isDark(),
                                icons = this.toolbarIconResLightMode.toComposeColor(),
                                background = this.toolbarBackgroundRes.toComposeColor(),
                            ),
                    )
                },
            skeleton =
                GameDestinationPlayerTheme.Colors.Skeleton(
                    background = if (isDarkTheme) AmaliaColors.blackRussian else AmaliaColors.wildSand,
                    highlight = if (isDarkTheme) AmaliaColors.blackPearl else AmaliaColors.white,
                ),
        )

    /**
     * Only the premium icon varies by mode; close, share and feedback icons are the same drawable
     * in both themes.
     */
    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Icons.toDomain(isDarkTheme: Boolean) =
        GameDestinationPlayerTheme.Icons(
            closeIconRes = this.closeIconRes.toRes(),
            shareIconRes = this.shareIconRes.toRes(),
            feedbackIconRes = this.feedbackIconRes.toRes(),
            premiumIconRes = (if (isDarkTheme) this.premiumIconDarkModeRes else this.premiumIconLightModeRes).toRes(),
        )

    /**
     * Resource colors are resolved through the held context, so the result follows that context's
     * resources at the time createTheme is called.
     */
    private fun AmaliaModuleSettingsColor.toComposeColor() =
        when (this) {
            is AmaliaModuleSettingsColor.Literal -> ColorProvider.fromLiteral(this.value)
            is AmaliaModuleSettingsColor.Resource -> ColorProvider.fromRes(context, this.value)
        }

    /**
     * Resource is the only drawable variant handled, so this when yields a resource id for every
     * value it accepts.
     */
    @DrawableRes
    private fun AmaliaModuleSettingsDrawable.toRes() =
        when (this) {
            is AmaliaModuleSettingsDrawable.Resource -> this.resId
        }

    /**
     * The configured toolbar height is a plain number interpreted as dp; for example 56 becomes
     * 56.dp.
     */
    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Dimens.toDomain(): GameDestinationPlayerTheme.Dimens {
        return GameDestinationPlayerTheme.Dimens(
            toolbarHeight = this.toolbarHeightDp.dp,
        )
    }

    /**
     * Luminance runs from 0 to 1, so anything below the midpoint counts as dark; pure black (0) is
     * dark, pure white (1) is not.
     */
    private fun Color.isDark(): Boolean = this.luminance() < 0.5f
}
