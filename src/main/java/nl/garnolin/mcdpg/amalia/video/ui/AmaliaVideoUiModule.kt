package nl.garnolin.mcdpg.amalia.video.ui

import android.content.Context
import android.content.Intent
import generated.nl.garnolin.mcdpg.amalia.video.ui.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.compat.router.AmaliaRouter
import nl.garnolin.mcdpg.amalia.video.ui.data.error.MCDPGVideoUiErrorMessageTransformer
import nl.garnolin.mcdpg.amalia.video.ui.di.getVideoUiModules
import nl.garnolin.mcdpg.amalia.video.ui.view.fullscreen.MCDPGFullscreenVideoActivity
import org.koin.core.module.Module

/**
 * The MediaCo video UI module. Install this module to use the a player view.
 *
 * @property recommendationsLoadingOffset The offset of time [Long] at which to try to load the recommendations before video end
 * @property controlsHideInterval The time interval [Long] after which the video player controls should hide.
 * @property fonts The font configuration [AmaliaVideoUiFonts]
 */
public class AmaliaVideoUiModule(
    public val recommendationsLoadingOffset: Long = 6_000L,
    public val controlsHideInterval: Long = 2_000L,
    public val errorMessageTransformer: MCDPGVideoUiErrorMessageTransformer? = null,
    public val fonts: AmaliaVideoUiFonts = AmaliaVideoUiFonts(
        headingLarge = R.font.roboto_bold,
        headingMedium = R.font.roboto_regular,
        headingPodium = R.font.roboto_bold,
        headingSmall = R.font.roboto_bold,
        bodyLarge = R.font.roboto_regular,
        bodySmall = R.font.roboto_regular,
        labelText = R.font.roboto_bold,
    ),
) : AmaliaModule {

    /**
     * Overrides only to call super, so it behaves exactly like the default.
     */
    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }

    override fun provideKoinModules(): List<Module> =
        getVideoUiModules()

    /**
     * Sends every later fullscreen request through the router to MCDPGFullscreenVideoActivity; the
     * last module to set a creator replaces any earlier one.
     */
    override fun install(context: Context) {
        AmaliaRouter.setFullscreenIntentCreator { provideContext ->
            Intent(
                provideContext,
                MCDPGFullscreenVideoActivity::class.java,
            )
        }
    }

    /**
     * Taken from generated code, so the module's dependency set is changed there, not in this
     * file.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> =
        RequiredDependenciesGenerated.modules

    /**
     * Registering does nothing here; all setup happens in install.
     */
    override fun onRegistered() = Unit

    public companion object
}
