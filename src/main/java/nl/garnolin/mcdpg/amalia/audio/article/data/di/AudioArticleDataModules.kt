package nl.garnolin.mcdpg.amalia.audio.article.data.di

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioRepository
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.ArticleAudioApi
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.client.ArticleAudioHttpClientProvider
import nl.garnolin.mcdpg.amalia.audio.article.data.tracking.AmaliaArticleAudioResolverTracking
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    // Kept as a single so every consumer shares the one registered module instance.
    single {
        val module = get<AmaliaModuleRegistry>()
            .get(AmaliaAudioArticleDataModule::class)
        // Resolution fails with IllegalStateException when the registry holds no entry for this
        // class, so a missing registration only surfaces the first time this definition is
        // injected. The cast is needed because the registry lookup is not typed to the requested
        // class.
        checkNotNull(module) {
            "No module registered for ${AmaliaAudioArticleDataModule::class}"
        } as AmaliaAudioArticleDataModule
    }
}

private val trackingModule = module {
    factory {
        AmaliaArticleAudioResolverTracking.Factory(
            resolverTrackingReducerFactory = get(),
            exceptionMapper = get(),
        )
    }
}

private val networkModule = module {
    factory {
        // The Json instance must be requested with the lenient network qualifier; an unqualified
        // get would look up a different definition.
        ArticleAudioHttpClientProvider(
            ktorClientFactory = get(),
            json = get<Json>(AmaliaKoinQualifierNetwork.apiLenientJson),
            myChannelsBrandHeaderInterceptor = get<MyChannelsBrandHeaderInterceptor>(),
            environmentProvider = get(),
            sdkSettings = get(),
        )
    }

    factory {
        // Being a factory, every ArticleAudioApi resolution also resolves a fresh provider before
        // reading its client.
        ArticleAudioApi(
            get<ArticleAudioHttpClientProvider>().httpClient,
        )
    }
}

private val repositoryModule = module {
    factory {
        AmaliaArticleAudioMapper()
    }

    factory {
        AmaliaArticleAudioRepository(
            api = get(),
            mapper = get(),
        )
    }
}

val audioArticleDataModules: List<Module> = listOf(
    amaliaModule,
    trackingModule,
    networkModule,
    repositoryModule,
)
