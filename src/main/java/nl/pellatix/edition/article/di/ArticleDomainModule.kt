package nl.pellatix.edition.article.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import dagger.Provides
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus
import kotlinx.serialization.modules.polymorphic

import nl.pellatix.edition.article.data.datasource.remote.ArticleApi
import nl.pellatix.edition.article.data.repository.ArticleCoachMarkRepositoryImpl
import nl.pellatix.edition.article.data.repository.ArticleRepositoryImpl
import nl.pellatix.edition.article.domain.repository.ArticleCoachMarkRepository
import nl.pellatix.edition.article.domain.repository.ArticleRepository
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.data.datasource.remote.dto.EmbedDto
import nl.pellatix.edition.article.data.datasource.remote.dto.GroupChildBlockDto
import nl.pellatix.network.AuthType
import nl.pellatix.network.retrofit.RepositoryResultAdapterFactory
import nl.pellatix.network.retrofit.RetrofitBuilder
import nl.pellatix.network.retrofit.adapter.DataResultAdapterFactory
import nl.pellatix.network.retrofit.adapter.ResultAdapterFactory
import nl.pellatix.network.url.BffBaseUrl

import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType

import retrofit2.Retrofit
import retrofit2.create

@Module
@InstallIn(SingletonComponent::class)
interface ArticleDomainModule {
    @Binds
    fun bindArticleRepository(impl: ArticleRepositoryImpl): ArticleRepository

    @Binds
    fun bindArticleCoachMarkRepository(impl: ArticleCoachMarkRepositoryImpl): ArticleCoachMarkRepository

    /**
     * Provides a separate Retrofit instance instead of the shared one, because its Json needs
     * extra serializers.
     */
    companion object {
        @Provides
        @Singleton
        internal fun provideArticleApi(
            retrofitBuilder: RetrofitBuilder,
            @BffBaseUrl appBaseUrl: HttpUrl,
        ): ArticleApi {
            val authType = AuthType.BearerWithBasicFallback
            // Without default deserializers, any block, embed or group child with an unregistered
            // type discriminator would make decoding of the whole article fail.
            val polymorphicModule = SerializersModule {
                polymorphic(BlockDto::class) {
                    defaultDeserializer { BlockDto.UnknownDto.serializer() }
                }
                polymorphic(EmbedDto::class) {
                    defaultDeserializer { EmbedDto.UnknownEmbedDto.serializer() }
                }
                polymorphic(GroupChildBlockDto::class) {
                    defaultDeserializer { GroupChildBlockDto.UnknownDto.serializer() }
                }
            }
            // With authType fixed above, only the bearer-with-basic-fallback branch runs; the
            // other branches keep the when exhaustive.
            val client = when (authType) {
                AuthType.BearerWithBasicFallback -> retrofitBuilder.bearerWithFallbackClient
                AuthType.BearerOnly -> retrofitBuilder.bearerOnlyTypeClient
                AuthType.None -> retrofitBuilder.noAuthClient
            }

            // Call adapters are consulted in the order added, so a return type one of the earlier
            // factories accepts is never handled by a later one.
            return Retrofit.Builder()
                .baseUrl(appBaseUrl)
                .addCallAdapterFactory(RepositoryResultAdapterFactory())
                .addCallAdapterFactory(DataResultAdapterFactory())
                .addCallAdapterFactory(ResultAdapterFactory())
                .addConverterFactory(
                    Json(from = retrofitBuilder.json) {
                        // Adds the polymorphic fallbacks on top of the shared module while keeping
                        // all other shared Json settings, so only this Retrofit instance tolerates
                        // unknown block types.
                        serializersModule = retrofitBuilder.json.serializersModule + polymorphicModule
                    }.asConverterFactory("application/json".toMediaType())
                )
                .client(client)
                .build()
                .create()
        }
    }
}
