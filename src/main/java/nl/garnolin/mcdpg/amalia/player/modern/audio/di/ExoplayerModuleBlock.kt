package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.TrackSelector
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.exoplayer.ExoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.exoplayer.LoadControlFactory
import org.koin.core.module.Module

/**
 * Every binding is a factory, so each lookup builds a fresh instance. Definitions that need
 * another factory here get a new one too; none of these objects is shared between players.
 */
internal val ExoplayerModuleBlock: Module.() -> Unit = {
    factory<LoadControlFactory>(definition = LoadControlFactoryDefinition)
    factory<TrackSelector>(definition = TrackSelectorDefinition)
    factory<HttpDataSource.Factory>(definition = HttpDataSourceFactoryDefinition)
    factory<DataSource.Factory>(definition = DataSourceFactoryDefinition)
    factory<MediaSource.Factory>(definition = MediaSourceFactoryDefinition)
    factory<ExoPlayerFactory>(definition = ExoPlayerFactoryDefinition)
}
