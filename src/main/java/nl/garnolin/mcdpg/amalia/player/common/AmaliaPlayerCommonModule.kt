package nl.garnolin.mcdpg.amalia.player.common

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.player.common.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.common.di.playerCommonModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Module definition for AmaliaPlayerCommon.
 *
 * A player common module provides dependencies for the common player logic.
 *
 * Example usage:
 * ```kotlin
 * AmaliaPlayerCommonModule(
 *      bufferSettings = BufferSettings(
 *          target = 12_000L,
 *          minimum = 3_000L
 *      )
 * )
 * ```
 *
 * @param bufferSettings the [BufferSettings] to be applied to the player.
 * @param progressionInterval the interval at which the playback progression callback is called.
 * @param featureProvider lambda that returns the set of features to be supported by the player.
 */
public class AmaliaPlayerCommonModule(
    public val bufferSettings: BufferSettings = BufferSettings(),
    public val progressionInterval: Long = 250L,
    public val featureProvider: () -> Set<MCDPGPlayerCommonFeature> = { emptySet() },
) : AmaliaModule {
    // Returns a shared list, so every instance of this module contributes the same Koin
    // definitions regardless of its constructor arguments.
    public override fun provideKoinModules(): List<Module> = playerCommonModules

    // The dependency set comes from generated code, not from the constructor arguments.
    public override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    // Nothing is set up here; configuration is only carried by the constructor properties.
    public override fun install(context: Context) {
        // No initialization required
    }

    public override fun onRegistered() {}

    // Empty companion lets callers attach extension factories or defaults.
    public companion object
}
