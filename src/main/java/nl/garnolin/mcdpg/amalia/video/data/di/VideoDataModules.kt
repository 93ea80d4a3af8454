package nl.garnolin.mcdpg.amalia.video.data.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.video.data.AmaliaVideoDataModule
import nl.garnolin.mcdpg.amalia.video.data.recommendation.RecommendationsApi
import nl.garnolin.mcdpg.amalia.video.data.recommendation.RecommendationsRepository
import org.koin.dsl.module

private val amaliaModule = module {
    // Resolves the instance held by the registry instead of this object directly, and fails at
    // resolution time if it was never registered.
    single {
        (get<AmaliaModuleRegistry>().get(AmaliaVideoDataModule::class)
            ?: error("No module registered for ${AmaliaVideoDataModule::class}")) as AmaliaVideoDataModule
    }
}

private val apiModule = module {
    // Factory scope gives every injection a new instance.
    factory {
        RecommendationsApi(
            deviceIdProvider = get(),
            mcWorldHttpClient = get(AmaliaKoinQualifierNetwork.mcWorldHttpClient)
        )
    }
}

private val repositoryModule = module {
    factory {
        RecommendationsRepository(
            remote = get()
        )
    }
}

val videoDataModules = listOf(
    amaliaModule,
    apiModule,
    repositoryModule
)
