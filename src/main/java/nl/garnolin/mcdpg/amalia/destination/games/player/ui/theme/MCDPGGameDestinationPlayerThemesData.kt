package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.annotation.FontRes
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable

/**
 * Game destination theme definition
 */
public data class MCDPGGameDestinationPlayerThemesData(
    val light: PlayerTheme,
    val dark: PlayerTheme,
) {
    /**
     * One theme set per UI mode; every field has a default, so PlayerTheme() gives the stock
     * player look and callers override only what they need.
     */
    public data class PlayerTheme(
        val colors: Colors = Colors(),
        val icons: Icons = Icons(),
        val dimens: Dimens = Dimens(),
        val fonts: Fonts = Fonts(),
        val bottomSheet: BottomSheet = BottomSheet(),
    ) {
        /**
         * Premium toolbar and icon colors come in dark and light variants, so the caller picks one
         * by mode, while the plain toolbar background has a single value for both.
         */
        public data class Colors(
            // TOP TOOLBAR
            val toolbarBackgroundRes: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(R.color.white),
            val premiumToolbarBackgroundDarkModeRes: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(
                R.color.black,
            ),
            val premiumToolbarBackgroundLightModeRes: AmaliaModuleSettingsColor =
                AmaliaModuleSettingsColor.Resource(R.color.ad_yellow),
            val premiumToolbarIconResDarkMode: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(R.color.white),
            val premiumToolbarIconResLightMode: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(R.color.black),
            val toolbarIconResDarkMode: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(R.color.white),
            val toolbarIconResLightMode: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(R.color.black),
        )

        /**
         * Premium icons exist in light and dark drawables; close, share and feedback icons use one
         * drawable in both modes.
         */
        public data class Icons(
            // TOP TOOLBAR
            val closeIconRes: AmaliaModuleSettingsDrawable =
                AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_close),
            val shareIconRes: AmaliaModuleSettingsDrawable =
                AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_share),
            val feedbackIconRes: AmaliaModuleSettingsDrawable =
                AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_feedback),
            val premiumIconLightModeRes: AmaliaModuleSettingsDrawable =
                AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_premium_toolbar_light_mode),
            val premiumIconDarkModeRes: AmaliaModuleSettingsDrawable =
                AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_premium_toolbar_dark_mode),
        )

        /**
         * Height is given in dp as a raw Float, so it must be converted to pixels with the display
         * density before layout.
         */
        public data class Dimens(
            // TOP TOOLBAR
            val toolbarHeightDp: Float = 64f,
        )

        /**
         * Both values must be font resource ids; a plain Int that is not one breaks the annotation
         * contract.
         */
        public data class Fonts(
            @FontRes val title: Int = R.font.roboto_regular,
            @FontRes val body: Int = R.font.roboto_regular,
        )

        /**
         * The CTA and secondary defaults mirror each other: black fill with white label versus
         * white fill with black label, both with a black border and 5f corners.
         */
        public data class BottomSheet(
            val closeIconColor: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(R.color.black),
            val background: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(R.color.white),
            val text: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(R.color.black),
            val ctaButton: Button = Button(
                colors = Button.Colors(
                    background = AmaliaModuleSettingsColor.Resource(R.color.black),
                    label = AmaliaModuleSettingsColor.Resource(R.color.white),
                    border = AmaliaModuleSettingsColor.Resource(R.color.black),
                ),
                cornerRadius = 5f,
                capitalisation = Button.Capitalisation.NoTransform,
            ),
            val secondaryButton: Button = Button(
                colors = Button.Colors(
                    background = AmaliaModuleSettingsColor.Resource(R.color.white),
                    label = AmaliaModuleSettingsColor.Resource(R.color.black),
                    border = AmaliaModuleSettingsColor.Resource(R.color.black),
                ),
                cornerRadius = 5f,
                capitalisation = Button.Capitalisation.NoTransform,
            ),
        )

        /**
         * Button has no defaults, so every bottom sheet button must state its colors, radius and
         * capitalisation.
         */
        public data class Button(
            val colors: Colors,
            val cornerRadius: Float,
            val capitalisation: Capitalisation,
        ) {
            // Applied to the label text; NoTransform leaves the label exactly as supplied.
            public enum class Capitalisation {
                AllCaps,
                NoTransform,
            }

            public data class Colors(
                val background: AmaliaModuleSettingsColor,
                val label: AmaliaModuleSettingsColor,
                val border: AmaliaModuleSettingsColor,
            )
        }
    }
}
