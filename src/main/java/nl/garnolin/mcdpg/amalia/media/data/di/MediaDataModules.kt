package nl.garnolin.mcdpg.amalia.media.data.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.media.data.playback.db.MediaDatabase
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetContinueListeningMediaUseCase
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetInProgressMediaUseCase
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaHistoryUseCase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module(createdAtStart = false) {
    // Resolves the module instance from the registry on first request; throws
    // IllegalStateException if none is registered, so registration must happen before this is
    // injected. The cast fails if the registry returns another type for that key.
    single {
        (get<AmaliaModuleRegistry>().get(AmaliaMediaDataModule::class)
            ?: error("No module registered for ${AmaliaMediaDataModule::class}")) as AmaliaMediaDataModule
    }
}

private val repositoryModule = module(createdAtStart = false) {
    single {
        PlayerHistoryRepository(
            get<HistoryPositionDao>(),
            get<HistoryDao>(),
            get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }
    factory { PlayerHistoryKeyProvider() }
}

private val usecaseModule = module(createdAtStart = false) {
    // The two arguments are resolved by type from the other modules in this list.
    factory { GetInProgressMediaUseCase(get(), get()) }
    factory { GetContinueListeningMediaUseCase(get()) }
    factory { GetMediaHistoryUseCase(get()) }
}

private val databaseModule = module(createdAtStart = false) {
    // One database instance for the whole Koin scope; the DAOs below are fetched from it on each
    // request.
    single { MediaDatabase.create(androidContext()) }
    factory { get<MediaDatabase>().historyDao() }
    factory { get<MediaDatabase>().historyPositionDao() }
}

/**
 * All four modules must be loaded together, since each resolves types bound in the others.
 */
val mediaDataModules: List<Module> = listOf(amaliaModule, repositoryModule, usecaseModule, databaseModule)
