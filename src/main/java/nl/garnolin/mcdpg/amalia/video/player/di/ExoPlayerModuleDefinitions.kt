package nl.garnolin.mcdpg.amalia.video.player.di

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.trackselection.TrackSelector
import org.koin.core.module.Module

/**
 * Collection of all [DependencyFactory][org.koin.dsl.module] in order to provide all needed definitions for using ExoPlayer
 */
internal object ExoPlayerModuleDefinitions : Function1<Module, Unit> {

    override fun invoke(module: Module) {
        // Every binding here is a factory with no qualifier, so each lookup builds a fresh
        // instance and a second unqualified binding of the same type would clash.
        with(module) {
            // Track selector
            factory<TrackSelector>(null) { ExoTrackSelectorDefinition(this, it) }

            // Data source
            factory<HttpDataSource.Factory>(null) { HttpDataSourceFactoryDefinition(this, it) }
            // Resolves the HttpDataSource.Factory above through the scope, so both bindings must
            // stay in the same Koin graph or resolution fails at runtime.
            factory<DataSource.Factory>(null) { ExoDataSourceFactoryDefinition(this, it) }

            // Player
            factory(null) { VideoExoPlayerFactoryDefinition(this, it) }
        }
    }
}
