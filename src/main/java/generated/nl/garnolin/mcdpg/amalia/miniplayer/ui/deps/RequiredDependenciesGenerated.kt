package generated.nl.garnolin.mcdpg.amalia.miniplayer.ui.deps

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * Zero parameters means stability is inferred without depending on any type argument.
 */
@StabilityInferred(parameters = 0)
internal object RequiredDependenciesGenerated {
    /**
     * Fourteen required modules, including both the common view and common compose modules, so
     * either UI stack can be served. Entries appear in alphabetical order of fully qualified name;
     * a duplicate would collapse silently since this is a set.
     */
    val modules: Set<KClass<out AmaliaModule>> = kotlin.collections.setOf(
        nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule::class,
        nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule::class,
        nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule::class,
        nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule::class,
        nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule::class,
        nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule::class,
        nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule::class,
        nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule::class,
        nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerModernModelModule::class,
        nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingModule::class,
        nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule::class,
        nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule::class,
        nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule::class,
        nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule::class
    )
}
