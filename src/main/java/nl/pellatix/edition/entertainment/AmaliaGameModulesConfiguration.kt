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
                icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding.Icons(appLogo = null),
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
                    iconTint = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.toolbarIconTintColor.toArgb())
                ),
                icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar.Icons(
                    navigationIcon = GamesBrandStyle.TOOLBAR_NAVIGATION_ICON
                )
            ),
            tabs = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs(
                inactiveColors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
                    label = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.tabsInactiveLabelColor.toArgb()),
                    underline = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.lightColors.tabsInactiveUnderlineColor.toArgb())
                ),
                activeColors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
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
                    button = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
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
                icon = gamesBrandStyle.premiumLabelIcon.light
            )
        ),
        dark = MCDPGGamesDestinationThemes.GamesDestinationTheme(
            type = MCDPGGamesDestinationThemes.ThemeType.Dark,
            branding = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding(
                icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding.Icons(appLogo = null),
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
                    iconTint = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.toolbarIconTintColor.toArgb())
                ),
                icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar.Icons(
                    navigationIcon = GamesBrandStyle.TOOLBAR_NAVIGATION_ICON
                )
            ),
            tabs = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs(
                inactiveColors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
                    label = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.tabsInactiveLabelColor.toArgb()),
                    underline = AmaliaModuleSettingsColor.Literal(gamesBrandStyle.darkColors.tabsInactiveUnderlineColor.toArgb())
                ),
                activeColors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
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
                    button = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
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
                icon = gamesBrandStyle.premiumLabelIcon.dark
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
    data = MCDPGGameDestinationPlayerThemesData(
        playerTheme = MCDPGGameDestinationPlayerThemesData.PlayerTheme(
            colors = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Colors(
                componentBackground = AmaliaModuleSettingsColor.Resource(R.color.black),
                toolbarBackground = AmaliaModuleSettingsColor.Resource(R.color.black),
                loadingIndicator = AmaliaModuleSettingsColor.Resource(R.color.white),
                toolbarContent = AmaliaModuleSettingsColor.Resource(R.color.white)
            ),
            icons = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Icons(
                toolbarNavigationIcon = AmaliaModuleSettingsDrawable.Resource(GamesBrandStyle.TOOLBAR_NAVIGATION_ICON),
                menuShareAction = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_social_share),
                menuReviewAction = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_feedback),
                premiumLabelIcon = AmaliaModuleSettingsDrawable.Resource(premiumLabelIcon.dark)
            ),
            dimens = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Dimens(elementsCornerRadius = 64f)
        ),
        playerPureDarkTheme = MCDPGGameDestinationPlayerThemesData.PlayerTheme(
            colors = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Colors(
                componentBackground = AmaliaModuleSettingsColor.Resource(R.color.black),
                floatingOverlayItemBackground = AmaliaModuleSettingsColor.Resource(R.color.black),
                screenBackground = AmaliaModuleSettingsColor.Resource(R.color.white),
                floatingOverlayItemContent = AmaliaModuleSettingsColor.Resource(R.color.white)
            ),
            icons = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Icons(
                toolbarNavigationIcon = AmaliaModuleSettingsDrawable.Resource(GamesBrandStyle.TOOLBAR_NAVIGATION_ICON),
                menuShareAction = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_social_share),
                menuReviewAction = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_feedback),
                premiumLabelIconDark = AmaliaModuleSettingsDrawable.Resource(premiumLabelIcon.dark)
            ),
            dimens = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Dimens(elementsCornerRadius = 64f)
        )
    ),
    getUserIdCallback = getUserIdCallback,
    feedbackLauncher = feedbackLauncher
)
