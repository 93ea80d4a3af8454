package nl.garnolin.mcdpg.amalia.destination.games

import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * Holds one full theme per system appearance; both must be supplied because neither has a default
 * here.
 */
data class MCDPGGamesDestinationThemes(
    val light: GamesDestinationTheme,
    val dark: GamesDestinationTheme,
) {

    /**
     * Only the first eight parameters are required. The defaults for push and dynamicTouchPoint
     * read branding.colors.primary, so a brand colour change flows into those icons, the bundle
     * background and its button label unless the caller passes its own values.
     */
    data class GamesDestinationTheme(
        val type: ThemeType,
        val branding: Branding,
        val typography: Typography,
        val toolbar: Toolbar,
        val tabs: Tabs,
        val buttons: Buttons,
        val spotlight: Spotlight,
        val premiumLabels: PremiumLabels,
        val feedback: Feedback = Feedback(Feedback.Icons(feedback = R.drawable.mcdpg_ic_feedback)),
        val push: Push = Push(
            icons = Push.Icons(
                subscribed = Push.Icon(
                    drawable = R.drawable.mcdpg_ic_bell_solid,
                    color = branding.colors.primary,
                ),
                unsubscribed = Push.Icon(
                    drawable = R.drawable.mcdpg_ic_bell_outline,
                    color = branding.colors.primary,
                ),
            ),
        ),
        val dynamicTouchPoint: DynamicTouchPoint = DynamicTouchPoint(
            dynamicBundle = DynamicTouchPoint.DynamicBundle(
                colors = DynamicTouchPoint.DynamicBundle.Colors(
                    text = AmaliaModuleSettingsColor.Resource(R.color.white),
                    icon = AmaliaModuleSettingsColor.Resource(R.color.white),
                    background = branding.colors.primary,
                    divider = AmaliaModuleSettingsColor.Resource(R.color.white_20),
                ),
                button = Button(
                    colors = Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.white),
                        label = branding.colors.primary,
                        border = AmaliaModuleSettingsColor.Resource(R.color.white),
                    ),
                    cornerRadius = 5F,
                    capitalisation = Button.Capitalisation.AllCaps,
                ),
            ),
        ),
        val coachMark: CoachMark = CoachMark(
            colors = CoachMark.Colors(
                background = AmaliaModuleSettingsColor.Resource(R.color.black_80),
                text = AmaliaModuleSettingsColor.Resource(R.color.white),
                icon = AmaliaModuleSettingsColor.Resource(R.color.white),
            ),
        ),
    ) {
        // A null logo is allowed, so consumers have to handle a theme with no logo.
        data class Branding(
            val icons: Icons,
            val colors: Colors,
        ) {

            data class Icons(
                @DrawableRes val logo: Int?,
            )

            data class Colors(
                val primary: AmaliaModuleSettingsColor,
            )
        }

        // One shape shared by CTA, dialog, spotlight and dynamic bundle buttons, so adding a field
        // here means updating every place that builds a Button, including the default in
        // GamesDestinationTheme.
        data class Button(
            val colors: Colors,
            val cornerRadius: Float,
            val capitalisation: Capitalisation,
        ) {

            /**
             * AllCaps is what the default dynamic bundle button uses; NoTransform keeps the label
             * text as given.
             */
            enum class Capitalisation {
                AllCaps,
                NoTransform,
            }

            data class Colors(
                val background: AmaliaModuleSettingsColor,
                val label: AmaliaModuleSettingsColor,
                val border: AmaliaModuleSettingsColor,
            )
        }

        data class Buttons(
            val cta: Cta,
            val dialog: Dialog,
            val link: Link,
        ) {

            data class Cta(
                val primary: Button,
                val secondary: Button,
            )

            data class Dialog(
                val primary: Button,
            )

            data class Link(
                val color: AmaliaModuleSettingsColor,
            )
        }

        data class CoachMark(
            val colors: Colors,
        ) {

            data class Colors(
                val background: AmaliaModuleSettingsColor,
                val text: AmaliaModuleSettingsColor,
                val icon: AmaliaModuleSettingsColor,
            )
        }

        data class DynamicTouchPoint(
            val dynamicBundle: DynamicBundle,
        ) {

            /**
             * The default bundle inverts the brand: the background is the primary colour, while
             * the text, icons and button fill are white.
             */
            data class DynamicBundle(
                val colors: Colors,
                val button: Button,
            ) {

                data class Colors(
                    val text: AmaliaModuleSettingsColor,
                    val icon: AmaliaModuleSettingsColor,
                    val background: AmaliaModuleSettingsColor,
                    val divider: AmaliaModuleSettingsColor,
                )
            }
        }

        data class Feedback(
            val icons: Icons,
        ) {

            data class Icons(
                @DrawableRes val feedback: Int,
            )
        }

        // A single drawable marks premium games in the list; no colour is attached, so the tint
        // has to come from the drawable itself.
        data class PremiumLabels(
            @DrawableRes val gameListItem: Int,
        )

        data class Push(
            val icons: Icons,
        ) {

            /**
             * Subscribed and unsubscribed states differ by drawable in the default (solid versus
             * outline bell) but share the primary colour.
             */
            data class Icon(
                @DrawableRes val drawable: Int,
                val color: AmaliaModuleSettingsColor,
            )

            data class Icons(
                val subscribed: Icon,
                val unsubscribed: Icon,
            )
        }

        data class Spotlight(
            val buttons: Buttons,
            val image: Image,
        ) {

            /**
             * Both sizes are in dp, not pixels, and are expected to be converted at the point of
             * use.
             */
            data class Image(
                val sizeDp: Int,
                val largeSizeDp: Int,
            )

            data class Buttons(
                val primary: Button,
                val secondary: Button,
            )
        }

        data class Tabs(
            val inactive: TabColors,
            val active: TabColors,
        ) {

            /**
             * Active and inactive tabs are fully separate colour pairs, so the underline can be
             * hidden by giving it the background colour.
             */
            data class TabColors(
                val label: AmaliaModuleSettingsColor,
                val underline: AmaliaModuleSettingsColor,
            )
        }

        data class Toolbar(
            val colors: Colors,
            val icons: Icons,
        ) {

            data class Colors(
                val title: AmaliaModuleSettingsColor,
                val background: AmaliaModuleSettingsColor,
                val icon: AmaliaModuleSettingsColor,
            )

            data class Icons(
                @DrawableRes val navigation: Int,
            )
        }

        data class Typography(
            val title: Entry,
            val body: Entry,
        ) {

            data class Entry(
                @FontRes val font: Int,
                val color: AmaliaModuleSettingsColor,
            )
        }
    }

    /**
     * The type is stored on each theme so that the light slot could, in principle, carry a theme
     * marked Dark; nothing here checks that they match.
     */
    enum class ThemeType {
        Dark,
        Light,
    }
}
