package nl.pellatix.edition.entertainment

import androidx.compose.ui.graphics.toArgb
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.MCDPGGamesDestinationPlayerFeedbackLauncher
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable
import nl.pellatix.edition.entertainment.ui.style.GamesBrandStyle
import nl.pellatix.edition.feature.component.entertainment.R

/**
 * **Amalia** related integrations.
 * Configures the styling of the prebuilt games destination module from [gamesBrandStyle].
 */
fun selectivesAmaliaDestinationGamesModule(
    gamesBrandStyle: GamesBrandStyle,
    feedbackLauncher: MCDPGGamesDestinationPlayerFeedbackLauncher
) = AmaliaDestinationGamesModule(
    themes = MCDPGGamesDestinationThemes(
        light = MCDPGGamesDestinationThemes.GamesDestinationTheme(
            type = MCDPGGamesDestinationThemes.ThemeType.Light,
            branding = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding(
                icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding.Icons(logo = null),
                colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding.Colors(
                    primary = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.primaryColor.toArgb())
                )
            ),
            feedback = MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback(
                icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback.Icons(
                    feedback = R.drawable.ic_feedback
                )
            ),
            typography = MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography(
                title = MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography.Entry(
                    font = gamesBrandStyle.titleFont,
                    color = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.titleColor.toArgb())
                ),
                body = MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography.Entry(
                    font = gamesBrandStyle.bodyFont,
                    color = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.bodyColor.toArgb())
                )
            ),
            toolbar = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar(
                colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar.Colors(
                    title = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.toolbarTitleColor.toArgb()),
                    background = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.toolbarBackgroundColor.toArgb()),
                    icon = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.toolbarIconTintColor.toArgb())
                ),
                icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar.Icons(
                    navigation = GamesBrandStyle.TOOLBAR_NAVIGATION_ICON
                )
            ),
            tabs = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs(
                inactive = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
                    label = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.tabsInactiveLabelColor.toArgb()),
                    underline = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.tabsInactiveUnderlineColor.toArgb())
                ),
                active = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
                    label = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.tabsActiveLabelColor.toArgb()),
                    underline = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.tabsActiveUnderlineColor.toArgb())
                )
            ),
            buttons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons(
                cta = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Cta(
                    primary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                        colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                            background = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.buttonsCtaPrimaryBackgroundColor.toArgb()),
                            label = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.buttonsCtaPrimaryLabelColor.toArgb()),
                            border = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.buttonsCtaPrimaryBorderColor.toArgb())
                        ),
                        cornerRadius = gamesBrandStyle.buttonsCtaPrimaryCornerRadius,
                        capitalisation = GamesBrandStyle.BUTTONS_CTA_CAPITALISATION
                    ),
                    secondary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                        colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                            background = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.buttonsCtaSecondaryBackgroundColor.toArgb()),
                            label = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.buttonsCtaSecondaryLabelColor.toArgb()),
                            border = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.buttonsCtaSecondaryBorderColor.toArgb())
                        ),
                        cornerRadius = gamesBrandStyle.buttonsCtaSecondaryCornerRadius,
                        capitalisation = GamesBrandStyle.BUTTONS_CTA_CAPITALISATION
                    )
                ),
                dialog = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Dialog(
                    primary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                        colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                            background = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.buttonsSpotlightPrimaryBackgroundColor.toArgb()),
                            label = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.buttonsSpotlightPrimaryLabelColor.toArgb()),
                            border = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.buttonsSpotlightPrimaryBorderColor.toArgb())
                        ),
                        cornerRadius = gamesBrandStyle.buttonsSpotlightPrimaryCornerRadius,
                        capitalisation = GamesBrandStyle.BUTTONS_DIALOG_CAPITALISATION
                    )
                ),
                link = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Link(
                    color = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.titleColor.toArgb())
                )
            ),
            spotlight = MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight(
                buttons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight.Buttons(
                    primary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                        colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                            background = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.buttonsSpotlightPrimaryBackgroundColor.toArgb()),
                            label = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.buttonsSpotlightPrimaryLabelColor.toArgb()),
                            border = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.buttonsSpotlightPrimaryBorderColor.toArgb())
                        ),
                        cornerRadius = gamesBrandStyle.buttonsSpotlightPrimaryCornerRadius,
                        capitalisation = GamesBrandStyle.BUTTONS_SPOTLIGHT_CAPITALISATION
                    ),
                    secondary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                        colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                            background = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.buttonsSpotlightSecondaryBackgroundColor.toArgb()),
                            label = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.buttonsSpotlightSecondaryLabelColor.toArgb()),
                            border = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.buttonsSpotlightSecondaryBorderColor.toArgb())
                        ),
                        cornerRadius = gamesBrandStyle.buttonsSpotlightSecondaryCornerRadius,
                        capitalisation = GamesBrandStyle.BUTTONS_SPOTLIGHT_CAPITALISATION
                    )
                ),
                image = MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight.Image(
                    sizeDp = gamesBrandStyle.spotlightImageSizeDp,
                    largeSizeDp = gamesBrandStyle.spotlightImageLargeSizeDp
                )
            ),
            premiumLabels = MCDPGGamesDestinationThemes.GamesDestinationTheme.PremiumLabels(
                gameListItem = gamesBrandStyle.premiumLabelIcon.light
            )
        ),
        dark = MCDPGGamesDestinationThemes.GamesDestinationTheme(
            type = MCDPGGamesDestinationThemes.ThemeType.Dark,
            branding = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding(
                icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding.Icons(logo = null),
                colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding.Colors(
                    primary = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.primaryColor.toArgb())
                )
            ),
            feedback = MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback(
                icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback.Icons(
                    feedback = R.drawable.ic_feedback
                )
            ),
            typography = MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography(
                title = MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography.Entry(
                    font = gamesBrandStyle.titleFont,
                    color = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.titleColor.toArgb())
                ),
                body = MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography.Entry(
                    font = gamesBrandStyle.bodyFont,
                    color = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.bodyColor.toArgb())
                )
            ),
            toolbar = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar(
                colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar.Colors(
                    title = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.toolbarTitleColor.toArgb()),
                    background = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.toolbarBackgroundColor.toArgb()),
                    icon = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.toolbarIconTintColor.toArgb())
                ),
                icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar.Icons(
                    navigation = GamesBrandStyle.TOOLBAR_NAVIGATION_ICON
                )
            ),
            tabs = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs(
                inactive = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
                    label = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.tabsInactiveLabelColor.toArgb()),
                    underline = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.tabsInactiveUnderlineColor.toArgb())
                ),
                active = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
                    label = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.tabsActiveLabelColor.toArgb()),
                    underline = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.tabsActiveUnderlineColor.toArgb())
                )
            ),
            buttons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons(
                cta = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Cta(
                    primary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                        colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                            background = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.buttonsCtaPrimaryBackgroundColor.toArgb()),
                            label = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.buttonsCtaPrimaryLabelColor.toArgb()),
                            border = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.buttonsCtaPrimaryBorderColor.toArgb())
                        ),
                        cornerRadius = gamesBrandStyle.buttonsCtaPrimaryCornerRadius,
                        capitalisation = GamesBrandStyle.BUTTONS_CTA_CAPITALISATION
                    ),
                    secondary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                        colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                            background = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.buttonsCtaSecondaryBackgroundColor.toArgb()),
                            label = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.buttonsCtaSecondaryLabelColor.toArgb()),
                            border = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.buttonsCtaSecondaryBorderColor.toArgb())
                        ),
                        cornerRadius = gamesBrandStyle.buttonsCtaSecondaryCornerRadius,
                        capitalisation = GamesBrandStyle.BUTTONS_CTA_CAPITALISATION
                    )
                ),
                dialog = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Dialog(
                    primary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                        colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                            background = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.buttonsSpotlightPrimaryBackgroundColor.toArgb()),
                            label = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.buttonsSpotlightPrimaryLabelColor.toArgb()),
                            border = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.buttonsSpotlightPrimaryBorderColor.toArgb())
                        ),
                        cornerRadius = gamesBrandStyle.buttonsSpotlightPrimaryCornerRadius,
                        capitalisation = GamesBrandStyle.BUTTONS_DIALOG_CAPITALISATION
                    )
                ),
                link = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Link(
                    color = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.titleColor.toArgb())
                )
            ),
            spotlight = MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight(
                buttons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight.Buttons(
                    primary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                        colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                            background = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.buttonsSpotlightPrimaryBackgroundColor.toArgb()),
                            label = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.buttonsSpotlightPrimaryLabelColor.toArgb()),
                            border = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.buttonsSpotlightPrimaryBorderColor.toArgb())
                        ),
                        cornerRadius = gamesBrandStyle.buttonsSpotlightPrimaryCornerRadius,
                        capitalisation = GamesBrandStyle.BUTTONS_SPOTLIGHT_CAPITALISATION
                    ),
                    secondary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                        colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                            background = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.buttonsSpotlightSecondaryBackgroundColor.toArgb()),
                            label = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.buttonsSpotlightSecondaryLabelColor.toArgb()),
                            border = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.buttonsSpotlightSecondaryBorderColor.toArgb())
                        ),
                        cornerRadius = gamesBrandStyle.buttonsSpotlightSecondaryCornerRadius,
                        capitalisation = GamesBrandStyle.BUTTONS_SPOTLIGHT_CAPITALISATION
                    )
                ),
                image = MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight.Image(
                    sizeDp = gamesBrandStyle.spotlightImageSizeDp,
                    largeSizeDp = gamesBrandStyle.spotlightImageLargeSizeDp
                )
            ),
            premiumLabels = MCDPGGamesDestinationThemes.GamesDestinationTheme.PremiumLabels(
                gameListItem = gamesBrandStyle.premiumLabelIcon.dark
            )
        )
    ),
    feedbackLauncher = feedbackLauncher
)

/**
 * **Amalia** related integrations.
 * Configures the styling of the prebuilt games player module.
 */
fun selectivesAmaliaDestinationGamesPlayerModule(
    getUserIdCallback: () -> String?,
    premiumLabelIcon: GamesBrandStyle.PremiumLabelIcon,
    feedbackLauncher: MCDPGGamesDestinationPlayerFeedbackLauncher
) = AmaliaDestinationGamesPlayerModule(
    themesData = MCDPGGameDestinationPlayerThemesData(
        light = MCDPGGameDestinationPlayerThemesData.PlayerTheme(
            colors = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Colors(
                premiumToolbarBackgroundLightModeRes = AmaliaModuleSettingsColor.Resource(R.color.black),
                toolbarBackgroundRes = AmaliaModuleSettingsColor.Resource(R.color.black),
                premiumToolbarIconResLightMode = AmaliaModuleSettingsColor.Resource(R.color.white),
                toolbarIconResLightMode = AmaliaModuleSettingsColor.Resource(R.color.white)
            ),
            icons = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Icons(
                closeIconRes = AmaliaModuleSettingsDrawable.Resource(GamesBrandStyle.TOOLBAR_NAVIGATION_ICON),
                shareIconRes = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_social_share),
                feedbackIconRes = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_feedback),
                premiumIconLightModeRes = AmaliaModuleSettingsDrawable.Resource(premiumLabelIcon.dark)
            ),
            dimens = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Dimens(toolbarHeightDp = 64f)
        ),
        dark = MCDPGGameDestinationPlayerThemesData.PlayerTheme(
            colors = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Colors(
                toolbarBackgroundRes = AmaliaModuleSettingsColor.Resource(R.color.black),
                premiumToolbarBackgroundDarkModeRes = AmaliaModuleSettingsColor.Resource(R.color.black),
                premiumToolbarIconResDarkMode = AmaliaModuleSettingsColor.Resource(R.color.white),
                toolbarIconResDarkMode = AmaliaModuleSettingsColor.Resource(R.color.white)
            ),
            icons = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Icons(
                closeIconRes = AmaliaModuleSettingsDrawable.Resource(GamesBrandStyle.TOOLBAR_NAVIGATION_ICON),
                shareIconRes = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_social_share),
                feedbackIconRes = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_feedback),
                premiumIconDarkModeRes = AmaliaModuleSettingsDrawable.Resource(premiumLabelIcon.dark)
            ),
            dimens = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Dimens(toolbarHeightDp = 64f)
        )
    ),
    legacyGigyaUserIdProvider = getUserIdCallback,
    feedbackLauncher = feedbackLauncher
)
